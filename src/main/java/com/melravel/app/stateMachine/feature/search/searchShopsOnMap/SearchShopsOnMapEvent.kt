/*
 * Declares the single event type of the map shop search: an Error that wraps an AppException.
 */
package com.melravel.app.stateMachine.feature.search.searchShopsOnMap

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface SearchShopsOnMapEvent : TcEvent {
  data class Error(internal val exception: AppException) : SearchShopsOnMapEvent
}
