/*
 * Turns the component's cart-click handler into a no-argument function value.
 */
package com.melravel.app.ui.components.screen.web

private class CartClickedCallback(
    private val component: WebComponent.Base
) : () -> Unit {
    override fun invoke() {
        component.onCartClicked()
    }
}
