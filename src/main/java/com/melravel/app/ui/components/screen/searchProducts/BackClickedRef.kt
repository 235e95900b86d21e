/*
 * Wraps the component as a no-argument function that calls onBackClicked.
 */
package com.melravel.app.ui.components.screen.searchProducts

private class BackClickedRef(private val component: SearchProductsTopComponent.Base) :
    () -> Unit {
    override fun invoke() = component.onBackClicked()
}
