/*
 * Maps a gacha reward to the account tab to open for it: coupons to Coupons, points to MyPage, and
 * any other reward to null.
 */
package com.melravel.app.ui.components.app.main

import com.melravel.app.ui.components.tab.accountTab.AccountTabOpenOption
import com.melravel.libs.gacha.execute.entity.TcGachaReward

internal fun TcGachaReward.toAccountTabOpenOption(): AccountTabOpenOption? = when (this) {
    is TcGachaReward.Coupon -> AccountTabOpenOption.Coupons
    is TcGachaReward.Point -> AccountTabOpenOption.MyPage
    else -> null
}
