/*
 * Holds the gacha header's badge counts in a sealed state whose only variant is Stable. Handlers
 * change a count through copyWith, whose defaults keep the other count as it is.
 */
package com.melravel.app.stateMachine.feature.gacha.overview

import com.melravel.libs.ui.stateManagement.TcState

/**
 * Badge counts shown in the gacha overview's top bar.
 */
sealed interface GachaOverviewHeaderState : TcState {
    val notificationBadgeCount: Int
    val cartBadgeCount: Int

    fun copyWith(
        notificationBadgeCount: Int = this.notificationBadgeCount,
        cartBadgeCount: Int = this.cartBadgeCount,
    ): GachaOverviewHeaderState

    /**
     * Both counts default to zero, so the badges read zero until the first values arrive.
     */
    data class Stable(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0,
    ) : GachaOverviewHeaderState {
        override fun copyWith(notificationBadgeCount: Int, cartBadgeCount: Int): GachaOverviewHeaderState =
            copy(
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount,
            )
    }
}
