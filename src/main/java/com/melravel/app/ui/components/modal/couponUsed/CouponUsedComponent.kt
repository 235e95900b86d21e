/*
 * Contract for a used-coupon alert: show, OK and close callbacks, no data.
 */
package com.melravel.app.ui.components.modal.couponUsed

import com.melravel.libs.ui.navigation.base.TcComponent

interface CouponUsedComponent : TcComponent {
    fun onCloseClicked()

    fun onOKClicked()

    fun onShowClicked()
}
