/*
 * Shows the signed-out alert, reporting a show event on entry and routing OK and cancel to the
 * component.
 */
package com.melravel.app.ui.components.modal.signedOut

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.melravel.libs.ui.component.modal.component.TcAlert

@Composable
fun SignedOutContent(
    component: SignedOutComponent
) {
    // The Unit key runs this once per entry into composition, not on each recomposition.
    LaunchedEffect(Unit) {
        component.onShowClicked()
    }

    // JA: ログアウトしました
    // EN: You have been logged out.
    TcAlert(
        title = "ログアウトしました",
        onOK = component::onOKClicked,
        onCancel = component::onCloseClicked
    )
}
