/*
 * Draws the sign-in success alert and forwards its OK and cancel callbacks to the component.
 */
package com.melravel.app.ui.components.modal.signInSuccess

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.melravel.libs.ui.component.modal.component.TcAlert

@Composable
@Suppress("LongParameterList", "LongMethod")
internal fun SignInSuccessContent(component: SignInSuccessComponent) {

    TcAlert(
        title = "ログインしました",
        onOK = remember(component) { { component.onOKClicked() } },
        onCancel = remember(component) { { component.onCloseClicked() } },
    )
}
