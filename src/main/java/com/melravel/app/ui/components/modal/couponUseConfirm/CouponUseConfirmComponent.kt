/*
 * Contract for a confirm dialog that shows userCode and reports close, yes or no taps to whoever
 * owns it.
 */
package com.melravel.app.ui.components.modal.couponUseConfirm

import com.melravel.libs.ui.navigation.base.TcComponent

interface CouponUseConfirmComponent : TcComponent {
    val userCode: String

    fun onCloseClicked()

    fun onYesClicked()

    fun onNoClicked()
}
