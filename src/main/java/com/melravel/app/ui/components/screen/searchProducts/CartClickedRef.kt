/*
 * Wraps the component as a no-argument function that calls onCartClicked.
 */
package com.melravel.app.ui.components.screen.searchProducts

private class CartClickedRef(private val component: SearchProductsTopComponent.Base) :
    () -> Unit {
    override fun invoke() = component.onCartClicked()
}
