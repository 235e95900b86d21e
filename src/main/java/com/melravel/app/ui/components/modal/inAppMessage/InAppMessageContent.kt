/*
 * Renders one in-app message from the component's body and position and routes link and close taps
 * back to the component.
 */
package com.melravel.app.ui.components.modal.inAppMessage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun InAppMessageContent(component: InAppMessageComponent) {
    val body = component.inAppMessage.body
    val position = component.inAppMessage.position

    // Keyed on component, so the same callback instances survive recomposition until the component
    // changes.
    val onLinkClicked = remember(component) { component::onLinkClicked }
    // The plain member call is wrapped in the suspend type the modal takes.
    val onCloseClicked: suspend () -> Unit = remember(component) { suspend { component.onCloseClicked() } }

    InAppMessageModal(
        body = body,
        position = position,
        onLink = onLinkClicked,
        onCancel = onCloseClicked,
    )
}
