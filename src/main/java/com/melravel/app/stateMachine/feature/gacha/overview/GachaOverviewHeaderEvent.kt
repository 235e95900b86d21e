/*
 * Declares the one-off events of the gacha overview header; Error wraps an AppException.
 */
package com.melravel.app.stateMachine.feature.gacha.overview

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface GachaOverviewHeaderEvent : TcEvent {
    data class Error(internal val exception: AppException) : GachaOverviewHeaderEvent
}
