/*
 * Splits the coupon detail screen's contract into three facets. UI carries header and link
 * callbacks. State carries the state machine's state and events plus retry and refresh. Modal
 * carries the callbacks raised from CouponDetailChild.Modal dialogs. Base joins all three on top
 * of TcGuardComponent keyed by CouponDetailConfig, so one subclass implements the whole contract.
 */
package com.melravel.app.ui.components.screen.couponDetail

import androidx.compose.runtime.Composable
import com.melravel.app.stateMachine.feature.coupon.couponDetail.CouponDetailEvent
import com.melravel.app.stateMachine.feature.coupon.couponDetail.CouponDetailState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

interface CouponDetailComponent {

    interface UI : CouponDetailComponent {
        fun onBackClicked()
        fun onSearchClicked()
        fun onCartClicked()
        fun onNotificationClicked()
        fun onLinkClicked(type: TcLinkType)
        fun onChangeShippingAddress(barcode: String)
    }


    interface State : TcStateManagementComponent<CouponDetailState, CouponDetailEvent>,
        CouponDetailComponent {
        fun onRetryClicked()
        fun onRefreshClicked()
    }

    interface Modal : TcGuardModalComponent<CouponDetailChild.Modal>,
        CouponDetailComponent {
        fun onErrorClicked(exception: AppException)
        fun onCouponUsedClicked()
        fun onCouponUseAtShop()
        fun onCouponUseConfirm(userCode: String)
        fun onCouponCopiedClicked(code: String)

    }

    abstract class Base : TcGuardComponent<CouponDetailConfig>(
        {
            /**
             * The configuration lambda passed to the TcGuardComponent constructor sets modalClass
             * to the Modal subtype of CouponDetailConfig.
             */
            modalClass = CouponDetailConfig.Modal::class
        }
    ), UI, State, Modal {

        // Uses super<State> to pick State's eventHandler, a qualified call Kotlin requires when
        // several supertypes implement the same member.
        @Composable
        override fun eventHandler() = super<State>.eventHandler()
    }
}
