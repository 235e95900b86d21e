/*
 * Holds the stamp top screen state as two variants that share badge counts and a refreshing flag.
 * copyWith lets callers change those three shared fields without knowing the variant, and each
 * variant returns its own type. Stamp data held only by Stable therefore survives badge updates.
 */
package com.melravel.app.stateMachine.feature.stamp.top

import com.melravel.app.modules.melravel.stamp.sheet.uiObject.MsStampSheetSummary
import com.melravel.libs.ui.stateManagement.TcState

sealed interface StampTopState : TcState {
    val notificationBadgeCount: Int
    val cartBadgeCount: Int
    val isRefreshing: Boolean

    fun copyWith(
        notificationBadgeCount: Int = this.notificationBadgeCount,
        cartBadgeCount: Int = this.cartBadgeCount,
        isRefreshing: Boolean = this.isRefreshing
    ): StampTopState

    data class Loading(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0,
        override val isRefreshing: Boolean = false
    ) : StampTopState {
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int,
            isRefreshing: Boolean
        ): Loading = copy(
            notificationBadgeCount, cartBadgeCount, isRefreshing
        )
    }

    /**
     * Stable alone carries items, filters and candidate shop names. Its copyWith passes only the
     * three shared fields by name, so that list data is kept unchanged.
     */
    data class Stable(
        internal val items: List<MsStampSheetSummary>,
        internal val filters: StampTopFilters = StampTopFilters(),
        internal val candidateShopNames: Set<String> = emptySet(),
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0,
        override val isRefreshing: Boolean = false
    ) : StampTopState {
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int,
            isRefreshing: Boolean
        ): Stable = copy(
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount,
            isRefreshing = isRefreshing
        )
    }
}
