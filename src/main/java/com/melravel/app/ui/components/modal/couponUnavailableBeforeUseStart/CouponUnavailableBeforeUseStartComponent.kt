/*
 * Sets out what the before-use-start coupon modal gives its Compose content: a fixed title, an
 * optional message and three callbacks.
 */
package com.melravel.app.ui.components.modal.couponUnavailableBeforeUseStart

import com.melravel.libs.ui.navigation.base.TcComponent

interface CouponUnavailableBeforeUseStartComponent : TcComponent {
    val title: String
    val message: String?

    fun onShowClicked()
    fun onCloseClicked()
    fun onOKClicked()
}
