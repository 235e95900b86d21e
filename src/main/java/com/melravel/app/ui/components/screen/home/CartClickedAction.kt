/*
 * Wraps the home component's cart handler as a no-argument click callback.
 */
package com.melravel.app.ui.components.screen.home

internal class CartClickedAction (private val component: HomeComponent.Base) : () -> Unit {
    override fun invoke() {
        component.onCartClicked()
    }
}
