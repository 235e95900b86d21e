/*
 * Holds the staff snap overview screen state as a sealed type whose one shown case, Stable,
 * carries the two badge counts, and updates go through copyWith.
 */
package com.melravel.app.stateMachine.feature.staff.staffSnapOverview

import com.melravel.libs.ui.stateManagement.TcState

/**
 * [StaffSnapOverviewStateMachine]에 의해 변화 가능한 화면의 상태 모음
 * */
sealed class StaffSnapOverviewState : TcState {
    abstract val notificationBadgeCount: Int
    abstract val cartBadgeCount: Int

    // [상태] 화면 출력을 위한 데이터가 준비된 상태
    data class Stable(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0,
    ) : StaffSnapOverviewState() {
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int,
        ): Stable = copy(notificationBadgeCount, cartBadgeCount)
    }

    /**
     * Both defaults take the current values, so callers pass only the count that changed; e.g.
     * copyWith(cartBadgeCount = 3) on Stable(2, 0) yields Stable(2, 3).
     */
    abstract fun copyWith(
        notificationBadgeCount: Int = this.notificationBadgeCount,
        cartBadgeCount: Int = this.cartBadgeCount,
    ): StaffSnapOverviewState
}
