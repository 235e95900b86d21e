/*
 * Events for the about-gacha page: a reset and an error.
 */
package com.melravel.app.stateMachine.feature.gacha.info.aboutGacha

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface AboutGachaPageEvent : TcEvent {
    data object Reset : AboutGachaPageEvent
    /**
     * exception is internal, so only this module reads it.
     */
    data class Error(internal val exception: AppException) : AboutGachaPageEvent
}
