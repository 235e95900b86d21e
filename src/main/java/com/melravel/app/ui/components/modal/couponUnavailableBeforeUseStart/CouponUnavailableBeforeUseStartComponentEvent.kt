/*
 * Lists the only events the before-use-start coupon modal emits; because the interfaces are
 * sealed, a when over System can be exhaustive without an else branch.
 */
package com.melravel.app.ui.components.modal.couponUnavailableBeforeUseStart

import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface CouponUnavailableBeforeUseStartComponentEvent : TcComponentEvent {
    sealed interface System : CouponUnavailableBeforeUseStartComponentEvent {
        data object Show : System
        data object Close : System
        data object OK : System
    }
}
