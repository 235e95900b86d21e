/*
 * Shows the expired-coupon modal as a TcError, passing the component's title, optional message and
 * callbacks.
 */
package com.melravel.app.ui.components.modal.couponExpired

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.melravel.libs.ui.component.modal.component.TcError

@Composable
fun CouponExpiredContent(component: CouponExpiredComponent) {
    // The Unit key runs onShowClicked once on entering composition, not again on recomposition.
    LaunchedEffect(Unit) { component.onShowClicked() }

    TcError(
        title = component.title,
        message = component.message,
        onOK = component::onOKClicked,
        onCancel = component::onCloseClicked
    )
}
