/*
 * Events the used-coupon alert emits; Show reports that the alert appeared, while OK and Close
 * come from user taps.
 */
package com.melravel.app.ui.components.modal.couponUsed

import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface CouponUsedComponentEvent : TcComponentEvent {
    sealed interface System : CouponUsedComponentEvent {
        data object Close : System

        data object OK : System

        data object Show : System
    }
}
