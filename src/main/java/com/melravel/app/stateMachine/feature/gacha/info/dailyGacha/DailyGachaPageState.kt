/*
 * Defines the screen states for the daily gacha page: idle, loading during a server call, error,
 * and two stable variants that carry a possibly null gacha detail.
 */
package com.melravel.app.stateMachine.feature.gacha.info.dailyGacha

import com.melravel.libs.gacha.info.uiObject.TcGacha
import com.melravel.libs.ui.stateManagement.TcState

sealed interface DailyGachaPageState: TcState {

    data object Idle: DailyGachaPageState
	// 서버 호출 진행 시
    data object Loading: DailyGachaPageState
	// UI 출력 단계
    sealed interface Stable: DailyGachaPageState {
        val gacha: TcGacha.Detail?
        val isRefreshing: Boolean
        /**
         * Both stable variants set this from whether gacha is non-null, so a null detail means
         * there is no campaign.
         */
        val hasCampaign: Boolean
        data class Idle(override val gacha: TcGacha.Detail?): Stable {
            override val hasCampaign = gacha != null
            override val isRefreshing = false
        }
        data class Refreshing(override val gacha: TcGacha.Detail?): Stable {
            override val hasCampaign = gacha != null
            override val isRefreshing = true
        }
    }
	// 에러 상태
    data object Error: DailyGachaPageState
}
