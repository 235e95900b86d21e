/*
 * Draws the before-use-start coupon modal as a TcError dialog wired to the component's OK and
 * close callbacks, and reports the show once when it enters composition.
 */
package com.melravel.app.ui.components.modal.couponUnavailableBeforeUseStart

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.melravel.libs.ui.component.modal.component.TcError
import com.melravel.libs.ui.component.modal.component.TcModalUIConfig

@Composable
fun CouponUnavailableBeforeUseStartContent(component: CouponUnavailableBeforeUseStartComponent) {
    // The Unit key stops the effect from running again on recomposition, so onShowClicked fires
    // once each time the modal enters composition.
    LaunchedEffect(Unit) {
        component.onShowClicked()
    }

    TcError(
        config = TcModalUIConfig.Error(canDispose = false),
        title = component.title,
        message = component.message,
        onOK = component::onOKClicked,
        onCancel = component::onCloseClicked
    )
}
