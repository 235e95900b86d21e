/*
 * Closed set of gacha triggers: a consecutive launch defaults to STAMP rewards, the daily button
 * to COUPON.
 */
package com.melravel.libs.gacha.execute.parameter

sealed interface TcGachaTrigger {
    data class ConsecutiveLaunch(
        val rewardType: TcGachaRewardType = TcGachaRewardType.STAMP,
    ) : TcGachaTrigger

    data class DailyButton(
        val rewardType: TcGachaRewardType = TcGachaRewardType.COUPON
    ) : TcGachaTrigger
}
