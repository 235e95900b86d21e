/*
 * Holds the guide container's notification and cart badge counts. Stable is the only variant, and
 * both counts start at zero.
 */
package com.melravel.app.stateMachine.feature.accountTop.guide

import com.melravel.libs.ui.stateManagement.TcState

// 가이드 컨테이너 현재 상태
sealed interface GuideState : TcState {
    /**
     * Each parameter defaults to the current value, so one count can change while the other is
     * kept.
     */
    fun copyWith(
        notificationBadgeCount: Int = this.notificationBadgeCount,
        cartBadgeCount: Int = this.cartBadgeCount,
    ): GuideState

    /**
     * 알림 / 장바구니 badge 카운트.
     */
    val notificationBadgeCount: Int
    val cartBadgeCount: Int

    /**
     * 안정 상태
     * - 알림 / 장바구니 badge 카운트
     */
    data class Stable(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0,
    ) : GuideState {
        /**
         * Narrows the return type to Stable; this still fulfils the interface, because Stable is a
         * GuideState.
         */
        override fun copyWith(notificationBadgeCount: Int, cartBadgeCount: Int): Stable =
            copy(
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount,
            )
    }
}
