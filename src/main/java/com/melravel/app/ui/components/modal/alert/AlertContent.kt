/*
 * Draws the component's alert with TcAlert and sends OK and cancel back to the component.
 */
package com.melravel.app.ui.components.modal.alert

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.melravel.libs.ui.component.modal.component.TcAlert

@Composable
fun AlertContent(component: AlertComponent) {

	// Because the key is Unit, Show is reported once each time the alert enters composition, not
	// on every recomposition.
	LaunchedEffect(Unit) { component.onShowClicked() }

	TcAlert(
		title = component.title,
		message = component.message,
		onOK = component::onOKClicked,
		onCancel = component::onCloseClicked
	)

}
