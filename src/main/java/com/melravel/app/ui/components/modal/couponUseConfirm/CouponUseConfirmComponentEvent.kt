/*
 * Events the coupon-use confirm dialog emits; each is a stateless singleton, so a consumer tells
 * them apart by type in a when over System.
 */
package com.melravel.app.ui.components.modal.couponUseConfirm

import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface CouponUseConfirmComponentEvent : TcComponentEvent {
    sealed interface System : CouponUseConfirmComponentEvent {
        data object Close : System

        data object Yes : System

        data object No : System
    }
}
