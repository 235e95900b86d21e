/*
 * Holds the badge counts for the favorite overview. Every state exposes both counts and can
 * rebuild itself through copyWith.
 */
package com.melravel.app.stateMachine.feature.favorite.favoriteOverview

import com.melravel.libs.ui.stateManagement.TcState

/**
 * [설명] 찜 목록의 알림/장바구니 배지 카운트를 관리하는 상태 클래스
 */
sealed interface FavoriteOverviewState : TcState {
    val notificationBadgeCount: Int
    val cartBadgeCount: Int

    /**
     * The defaults read the current values, so callers pass only the count they change. For
     * example, copyWith(cartBadgeCount = 3) on Stable(2, 0) gives Stable(2, 3).
     */
    fun copyWith(
        notificationBadgeCount: Int = this.notificationBadgeCount,
        cartBadgeCount: Int = this.cartBadgeCount
    ): FavoriteOverviewState

    /** [상태] 오버뷰 안정 상태 */
    data class Stable(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0
    ) : FavoriteOverviewState {
        /**
         * The defaults come from the interface declaration. The return type narrows to Stable, so
         * a caller holding a Stable keeps that type.
         */
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int
        ): Stable = copy(
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount
        )
    }
}
