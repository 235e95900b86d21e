/*
 * Defines the events the page reports: loading, a finished consecutive-launch spin carrying its
 * result, or a failure wrapping the app exception.
 */
package com.melravel.app.stateMachine.feature.gacha.info.dailyGacha

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.gacha.execute.entity.TcGachaResult
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface DailyGachaPageEvent: TcEvent {
    data object Loading: DailyGachaPageEvent
    data class TurnedGacha(internal val result: TcGachaResult.ConsecutiveLaunch): DailyGachaPageEvent
    data class Error(internal val exception: AppException): DailyGachaPageEvent
}
