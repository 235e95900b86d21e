package com.melravel.app.ui.components.page.dailyGachaPage

import com.melravel.libs.gacha.execute.entity.TcGachaReward
import com.melravel.libs.gacha.execute.parameter.TcGachaRewardType
import com.melravel.libs.gacha.info.constants.TcGachaTrigger

/**
 * Only the two daily triggers map to a reward type; any other trigger yields null.
 */
private fun TcGachaTrigger.toDailyRewardType(): TcGachaRewardType? {
    return when (this) {
        TcGachaTrigger.DAILY_POINT -> TcGachaRewardType.POINT
        TcGachaTrigger.DAILY_COUPON -> TcGachaRewardType.COUPON
        else -> null
    }
}

/**
 * Coupon rewards map to Coupons, point rewards to Account; any other reward gives null.
 */
private fun TcGachaReward.toConfirmEvent(): DailyGachaPageComponentEvent? {
    return when (this) {
        is TcGachaReward.Coupon -> DailyGachaPageComponentEvent.Feature.Coupons
        is TcGachaReward.Point -> DailyGachaPageComponentEvent.Feature.Account
        else -> null
    }
}
