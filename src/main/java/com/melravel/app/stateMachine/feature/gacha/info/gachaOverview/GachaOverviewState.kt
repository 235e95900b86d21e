/*
 * Screen states split into Stable variants, each holding a coupon list, and coupon-free objects
 * for error, idle, first load and not-logged-in.
 */
package com.melravel.app.stateMachine.feature.gacha.info.gachaOverview

import com.melravel.libs.coupon.uiObject.TcCoupon
import com.melravel.libs.ui.stateManagement.TcState

sealed interface GachaOverviewState: TcState {
    sealed interface Stable: GachaOverviewState{
        /**
         * Keeps the current variant and swaps only its coupons, so Refreshing(old).copyWith(new)
         * gives Refreshing(new); a new Stable subtype needs a branch here for the when to compile.
         */
        fun copyWith(
            coupons: List<TcCoupon.Base> = this.coupons
        ) = when (this) {
            is Idle -> copy(coupons = coupons)
            is Loading -> copy(coupons = coupons)
            is Refreshing -> copy(coupons = coupons)
            is Offline -> copy(coupons = coupons)
        }

        val coupons: List<TcCoupon.Base>

        data class Idle(override val coupons: List<TcCoupon.Base>): Stable
        data class Loading(override val coupons: List<TcCoupon.Base>): Stable
        data class Refreshing(override val coupons: List<TcCoupon.Base>): Stable
        data class Offline(override val coupons: List<TcCoupon.Base>): Stable
    }
    /**
     * Unlike Stable.Offline, these objects keep no coupons to show.
     */
    data object Error: GachaOverviewState
    data object Idle: GachaOverviewState
    data object Loading: GachaOverviewState
    data object NotLogin: GachaOverviewState
}
