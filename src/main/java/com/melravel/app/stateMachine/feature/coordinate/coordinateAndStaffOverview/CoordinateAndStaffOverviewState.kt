/*
 * Models the overview screen as four phase variants (Idle, Loading, Stable, Error), each carrying
 * the same two badge counts. Because the interface is sealed, a when over it can cover every phase
 * without an else branch. copyWith lets callers change the counts without checking which phase is
 * current, and each variant returns its own type, so updating a badge never changes the phase.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateAndStaffOverview

import com.melravel.libs.ui.stateManagement.TcState

sealed interface CoordinateAndStaffOverviewState : TcState {
    val notificationBadgeCount: Int
    val cartBadgeCount: Int

    /**
     * The defaults read the current values, so a caller passes only the count that changed; for
     * example, Loading(2, 0).copyWith(cartBadgeCount = 3) gives Loading(2, 3).
     */
    fun copyWith(
        notificationBadgeCount: Int = this.notificationBadgeCount,
        cartBadgeCount: Int = this.cartBadgeCount
    ): CoordinateAndStaffOverviewState

    /**
     * Both counts default to 0 in every variant, and no range is enforced, so negative values are
     * accepted.
     */
    data class Idle(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0
    ) : CoordinateAndStaffOverviewState {
        /**
         * A Kotlin override cannot restate default arguments; it inherits them from the interface
         * declaration and delegates to the data-class copy.
         */
        override fun copyWith(notificationBadgeCount: Int, cartBadgeCount: Int): Idle {
            return copy(notificationBadgeCount = notificationBadgeCount, cartBadgeCount = cartBadgeCount)
        }
    }

    data class Loading(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0
    ) : CoordinateAndStaffOverviewState {
        override fun copyWith(notificationBadgeCount: Int, cartBadgeCount: Int): Loading {
            return copy(notificationBadgeCount = notificationBadgeCount, cartBadgeCount = cartBadgeCount)
        }
    }

    data class Stable(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0
    ) : CoordinateAndStaffOverviewState {
        override fun copyWith(notificationBadgeCount: Int, cartBadgeCount: Int): Stable {
            return copy(notificationBadgeCount = notificationBadgeCount, cartBadgeCount = cartBadgeCount)
        }
    }

    data class Error(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0
    ) : CoordinateAndStaffOverviewState {
        override fun copyWith(notificationBadgeCount: Int, cartBadgeCount: Int): Error {
            return copy(notificationBadgeCount = notificationBadgeCount, cartBadgeCount = cartBadgeCount)
        }
    }
}
