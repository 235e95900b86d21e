/*
 * Contract for a modal that shows a copied coupon code and reports OK or close actions.
 */
package com.melravel.app.ui.components.modal.couponCopied

import com.melravel.libs.ui.navigation.base.TcComponent

interface CouponCopiedComponent : TcComponent {

    val code: String

    /**
     * OK Clicked
     */
    fun onOKClicked()

    /**
     * Close Clicked
     */
    fun onCloseClicked()
}
