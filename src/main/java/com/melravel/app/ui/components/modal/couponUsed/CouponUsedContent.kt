/*
 * Draws the used-coupon alert with a fixed title, sending OK to onOKClicked and cancel to
 * onCloseClicked.
 */
package com.melravel.app.ui.components.modal.couponUsed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.melravel.libs.ui.component.modal.component.TcAlert

@Composable
fun CouponUsedContent(
    component: CouponUsedComponent
) {
    // Keyed on Unit, so onShowClicked runs once when the alert enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        component.onShowClicked()
    }

    TcAlert(title = "クーポンを使用しました", onOK = component::onOKClicked, onCancel = component::onCloseClicked)
}
