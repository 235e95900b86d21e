/*
 * Defines the three outcomes the weather page reports: loading, success, or an error that wraps an
 * AppException.
 */
package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface WeatherPageEvent : TcEvent {
    data object Loading : WeatherPageEvent
    data object Success : WeatherPageEvent
    data class Error(internal val exception: AppException) : WeatherPageEvent
}
