/*
 * Defines the inputs the daily gacha page accepts: refresh, retry, or a spin request carrying the
 * chosen reward type.
 */
package com.melravel.app.stateMachine.feature.gacha.info.dailyGacha

import com.melravel.libs.gacha.execute.parameter.TcGachaRewardType
import com.melravel.libs.ui.stateManagement.TcAction

sealed interface DailyGachaPageAction: TcAction {
    data object Refresh: DailyGachaPageAction
    data object Retry: DailyGachaPageAction
    data class TurnTheGacha(val rewardType: TcGachaRewardType): DailyGachaPageAction
}
