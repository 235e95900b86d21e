/*
 * Wraps the component's retry handler as a no-argument click callback.
 */
package com.melravel.app.ui.components.screen.home

internal class RetryClickedAction(
    private val component: HomeComponent.Base
) : () -> Unit
{
    override fun invoke() {
        component.onRetryClicked()
    }
}
