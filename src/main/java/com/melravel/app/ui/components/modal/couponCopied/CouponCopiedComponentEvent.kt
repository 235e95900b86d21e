/*
 * Events the copied-coupon modal emits; OK and Close are stateless singletons in the sealed System
 * group.
 */
package com.melravel.app.ui.components.modal.couponCopied

import com.melravel.libs.ui.navigation.base.TcComponentEvent

interface CouponCopiedComponentEvent : TcComponentEvent {

    sealed interface System : CouponCopiedComponentEvent {

        data object OK : System

        data object Close : System
    }
}
