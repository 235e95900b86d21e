/*
 * Renders the copied-coupon modal as a TcAlert whose message embeds the component's code and whose
 * OK and cancel callbacks route to the component.
 */
package com.melravel.app.ui.components.modal.couponCopied

import androidx.compose.runtime.Composable

import com.melravel.libs.ui.component.modal.component.TcAlert
import com.melravel.libs.ui.component.modal.component.TcModalUIConfig

@Composable
fun CouponCopiedContent(component: CouponCopiedComponent) {
    TcAlert(
        config = TcModalUIConfig.Alert("couponCopiedAlert"),
        title = "コピーしました",
        message = "クーポンコード ${component.code}",
        onOK = component::onOKClicked,
        onCancel = component::onCloseClicked
    )
}
