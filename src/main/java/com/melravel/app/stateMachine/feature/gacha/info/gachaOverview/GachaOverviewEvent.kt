/*
 * One-shot outputs beside the state: an error carrying the AppException raised, or a reset signal.
 */
package com.melravel.app.stateMachine.feature.gacha.info.gachaOverview

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface GachaOverviewEvent: TcEvent {
    data class Error(internal val exception: AppException): GachaOverviewEvent
    data object Reset: GachaOverviewEvent
}
