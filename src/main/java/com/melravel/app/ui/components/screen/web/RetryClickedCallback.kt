/*
 * Exposes the component's retry handler as a no-argument function value.
 */
package com.melravel.app.ui.components.screen.web

class RetryClickedCallback(
    private val component: WebComponent.Base
) : () -> Unit {
    override fun invoke() {
        component.onRetryClicked()
    }
}
