/*
 * Holds the notification and cart badge counts for the account overview, with Stable as the single
 * variant and both counts starting at zero.
 */
package com.melravel.app.stateMachine.feature.accountTop.accountOverview

import com.melravel.libs.ui.stateManagement.TcState

sealed interface AccountOverviewState : TcState {
    /**
     * Defaults take the current values, so callers pass only the count that changed; for example,
     * copyWith(cartBadgeCount = 3) on Stable(2, 0) gives Stable(2, 3).
     */
    fun copyWith(
        notificationBadgeCount: Int = this.notificationBadgeCount,
        cartBadgeCount: Int = this.cartBadgeCount,
    ): AccountOverviewState

    val notificationBadgeCount: Int
    val cartBadgeCount: Int

    /**
     * 안정 상태
     */
    data class Stable(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0,
    ) : AccountOverviewState {
        override fun copyWith(notificationBadgeCount: Int, cartBadgeCount: Int): AccountOverviewState =
            copy(
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount,
            )
    }
}
