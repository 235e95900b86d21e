/*
 * Contract for an expired-coupon modal with a title, an optional message and show, OK and close
 * hooks.
 */
package com.melravel.app.ui.components.modal.couponExpired

import com.melravel.libs.ui.navigation.base.TcComponent

interface CouponExpiredComponent : TcComponent {

    val title: String

    val message: String?

    /**
     * Show Clicked
     */
    fun onShowClicked()

    /**
     * OK Clicked
     */
    fun onOKClicked()

    /**
     * Close Clicked
     */
    fun onCloseClicked()
}
