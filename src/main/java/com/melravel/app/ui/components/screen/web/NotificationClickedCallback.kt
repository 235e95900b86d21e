/*
 * Wraps the component's notification-click handler as a no-argument function value.
 */
package com.melravel.app.ui.components.screen.web

private class NotificationClickedCallback(
    private val component: WebComponent.Base
) : () -> Unit {
    override fun invoke() {
        component.onNotificationClicked()
    }
}
