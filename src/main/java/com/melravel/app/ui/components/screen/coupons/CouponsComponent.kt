/*
 * Declares the coupon list screen contract in three parts: UI for user clicks, State for state
 * management over CouponsState and CouponsEvent, and Modal for guarded modal children. Base joins
 * all three on top of a guard component keyed by CouponsConfig.
 */
package com.melravel.app.ui.components.screen.coupons

import com.melravel.app.stateMachine.feature.coupon.coupons.CouponsEvent
import com.melravel.app.stateMachine.feature.coupon.coupons.CouponsState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.coupon.uiObject.TcCoupon
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

sealed interface CouponsComponent {

    sealed interface UI : CouponsComponent {

        fun onBackClicked()

        fun onNotificationClicked()

        fun onSearchClicked()

        fun onCartClicked()

        fun onDetailClicked(coupon: TcCoupon)
    }

    sealed interface State : TcStateManagementComponent<CouponsState, CouponsEvent>, CouponsComponent {

        fun onLoadClicked()

        fun onShowClicked(coupon: TcCoupon)

        fun onRetryClicked()

        fun onRefreshClicked()
    }

    sealed interface Modal : TcGuardModalComponent<CouponsChild.Modal>, CouponsComponent {

        fun onErrorClicked(exception: AppException)
    }

    /**
     * The block registers CouponsConfig.Modal as the modal config class; since UI, State and Modal
     * are sealed, implementations outside this package must extend Base.
     */
    abstract class Base : TcGuardComponent<CouponsConfig>({
        modalClass = CouponsConfig.Modal::class
    }), UI, State, Modal
}
