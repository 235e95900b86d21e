/*
 * Events the expired-coupon modal can emit, grouped as stateless singletons under the sealed
 * System interface.
 */
package com.melravel.app.ui.components.modal.couponExpired

import com.melravel.libs.ui.navigation.base.TcComponentEvent

interface CouponExpiredComponentEvent : TcComponentEvent {

    sealed interface System : CouponExpiredComponentEvent {

        data object Show : System

        data object OK : System

        data object Close : System
    }
}
