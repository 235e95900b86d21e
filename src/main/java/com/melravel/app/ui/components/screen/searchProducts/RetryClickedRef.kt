/*
 * Wraps the component as a no-argument function that calls onRetryClicked.
 */
package com.melravel.app.ui.components.screen.searchProducts

internal class RetryClickedRef(private val component: SearchProductsTopComponent.Base) :
    () -> Unit {
    override fun invoke() = component.onRetryClicked()
}
