/*
 * Models a coordinate detail's states as a closed hierarchy in which every state carries a
 * notification and a cart badge count, so both counts persist across any state change. Stable
 * states hold a loaded MsCoordinateDetail.ExView and come as Idle or Refreshing, while Loading and
 * Error hold only the coordinate code. The two-argument copyWith updates the badges on any state
 * without knowing its concrete type and returns the same subtype with its other fields unchanged.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateDetail

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateDetail
import com.melravel.libs.ui.stateManagement.TcState

/**
 * Being sealed, every implementation is listed here, so a when over this type can be exhaustive
 * without an else branch.
 */
sealed interface CoordinateDetailState : TcState {
    val notificationBadgeCount: Int
    val cartBadgeCount: Int

    /**
     * Defaults take the current values, so callers pass only what changed, e.g.
     * copyWith(cartBadgeCount = 3) on Loading("A", 1, 0) yields Loading("A", 1, 3).
     */
    fun copyWith(
        notificationBadgeCount: Int = this.notificationBadgeCount,
        cartBadgeCount: Int = this.cartBadgeCount
    ): CoordinateDetailState

    /**
     * The only state that can be built with no arguments, starting both counts at zero and holding
     * neither detail nor code.
     */
    data class Idle(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0
    ) : CoordinateDetailState {
        override fun copyWith(notificationBadgeCount: Int, cartBadgeCount: Int) =
            copy(notificationBadgeCount, cartBadgeCount)
    }

    sealed class Stable : CoordinateDetailState {
        abstract val coordinateDetail: MsCoordinateDetail.ExView

        /**
         * Narrows the return type to Stable and forwards the current coordinateDetail to the
         * three-argument overload.
         */
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int
        ): Stable = copyWith(coordinateDetail, notificationBadgeCount, cartBadgeCount)

        /**
         * Abstract so each data subclass routes to its own copy, keeping an Idle as Idle and a
         * Refreshing as Refreshing.
         */
        abstract fun copyWith(
            coordinateDetail: MsCoordinateDetail.ExView = this.coordinateDetail,
            notificationBadgeCount: Int = this.notificationBadgeCount,
            cartBadgeCount: Int = this.cartBadgeCount
        ): Stable

        data class Idle(
            override val coordinateDetail: MsCoordinateDetail.ExView,
            override val notificationBadgeCount: Int,
            override val cartBadgeCount: Int
        ) : Stable() {
            override fun copyWith(
                coordinateDetail: MsCoordinateDetail.ExView,
                notificationBadgeCount: Int,
                cartBadgeCount: Int
            ) = copy(coordinateDetail, notificationBadgeCount, cartBadgeCount)
        }

        /**
         * Holds the same fields as Stable.Idle, so only the type tells the two apart.
         */
        data class Refreshing(
            override val coordinateDetail: MsCoordinateDetail.ExView,
            override val notificationBadgeCount: Int,
            override val cartBadgeCount: Int
        ) : Stable() {
            override fun copyWith(
                coordinateDetail: MsCoordinateDetail.ExView,
                notificationBadgeCount: Int,
                cartBadgeCount: Int
            ) = copy(coordinateDetail, notificationBadgeCount, cartBadgeCount)
        }
    }

    data class Loading(
        internal val coordinateCode: String,
        override val notificationBadgeCount: Int,
        override val cartBadgeCount: Int
    ) : CoordinateDetailState {
        /**
         * Named arguments leave coordinateCode untouched.
         */
        override fun copyWith(notificationBadgeCount: Int, cartBadgeCount: Int) =
            copy(
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount
            )
    }

    data class Error(
        internal val coordinateCode: String,
        override val notificationBadgeCount: Int,
        override val cartBadgeCount: Int
    ) : CoordinateDetailState {
        override fun copyWith(notificationBadgeCount: Int, cartBadgeCount: Int) =
            copy(
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount
            )
    }
}
