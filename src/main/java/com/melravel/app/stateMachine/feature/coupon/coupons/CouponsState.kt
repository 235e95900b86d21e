/*
 * Models the coupon screen as a sealed set of states that the state machine moves between. Every
 * state carries the notification and cart badge counts, so callers can change them through
 * copyWith without knowing the concrete state. Only the Stable variants also hold a coupon list,
 * which copyWithCoupons replaces while keeping the variant and both counts.
 */
package com.melravel.app.stateMachine.feature.coupon.coupons

import com.melravel.libs.coupon.uiObject.TcCoupon
import com.melravel.libs.ui.stateManagement.TcState

/**
 * Each state, stable or not, carries both badge counts so they can be kept across changes of
 * screen state.
 */
sealed interface CouponsState : TcState {

    val notificationBadgeCount: Int

    val cartBadgeCount: Int

    /**
     * Rebuilds the same concrete state with new badge counts; an omitted argument keeps its
     * current value, e.g. copyWith(cartBadgeCount = 3) on Loading(2, 0) gives Loading(2, 3).
     */
    fun copyWith(
        notificationBadgeCount: Int = this.notificationBadgeCount,
        cartBadgeCount: Int = this.cartBadgeCount
    ): CouponsState

    data class Idle(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0
    ) : CouponsState {
        /**
         * Positional copy works here because the two counts are the only constructor parameters
         * and come in the same order.
         */
        override fun copyWith(notificationBadgeCount: Int, cartBadgeCount: Int) =
            copy(notificationBadgeCount, cartBadgeCount)
    }

    data class Loading(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0
    ) : CouponsState {
        override fun copyWith(notificationBadgeCount: Int, cartBadgeCount: Int) =
            copy(notificationBadgeCount, cartBadgeCount)
    }

    data class Error(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0
    ) : CouponsState {
        override fun copyWith(notificationBadgeCount: Int, cartBadgeCount: Int) =
            copy(notificationBadgeCount, cartBadgeCount)
    }


    /**
     * Unlike the outer Idle, Loading, Error and NotLogin, these variants hold a coupon list, and
     * their badge counts have no default.
     */
    sealed interface Stable : CouponsState {
        val coupons: List<TcCoupon.Base>

        /**
         * Inside Stable, Idle and Loading name the nested classes, not the outer ones, and the
         * when covers all four Stable variants, so only the list is swapped.
         */
        fun copyWithCoupons(coupons: List<TcCoupon.Base> = this.coupons): Stable = when (this) {
            is Idle -> copy(coupons = coupons)
            is Loading -> copy(coupons = coupons)
            is Refreshing -> copy(coupons = coupons)
            is Offline -> copy(coupons = coupons)
        }

        data class Idle(
            override val coupons: List<TcCoupon.Base>,
            override val notificationBadgeCount: Int,
            override val cartBadgeCount: Int,
        ) : Stable {
            /**
             * Named arguments are needed because coupons is the first constructor parameter, so a
             * positional copy would put the counts in the wrong fields.
             */
            override fun copyWith(notificationBadgeCount: Int, cartBadgeCount: Int) =
                copy(notificationBadgeCount = notificationBadgeCount, cartBadgeCount = cartBadgeCount)
        }

        data class Loading(
            override val coupons: List<TcCoupon.Base>,
            override val notificationBadgeCount: Int,
            override val cartBadgeCount: Int
        ) : Stable {
            override fun copyWith(notificationBadgeCount: Int, cartBadgeCount: Int) =
                copy(notificationBadgeCount = notificationBadgeCount, cartBadgeCount = cartBadgeCount)
        }

        data class Refreshing(
            override val coupons: List<TcCoupon.Base>,
            override val notificationBadgeCount: Int,
            override val cartBadgeCount: Int
        ) : Stable {
            override fun copyWith(notificationBadgeCount: Int, cartBadgeCount: Int) =
                copy(notificationBadgeCount = notificationBadgeCount, cartBadgeCount = cartBadgeCount)
        }

        data class Offline(
            override val coupons: List<TcCoupon.Base>,
            override val notificationBadgeCount: Int,
            override val cartBadgeCount: Int
        ) : Stable {
            override fun copyWith(notificationBadgeCount: Int, cartBadgeCount: Int) =
                copy(notificationBadgeCount = notificationBadgeCount, cartBadgeCount = cartBadgeCount)
        }
    }

    data class NotLogin(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0
    ) : CouponsState {
        override fun copyWith(notificationBadgeCount: Int, cartBadgeCount: Int) =
            copy(notificationBadgeCount, cartBadgeCount)
    }
}
