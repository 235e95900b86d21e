/*
 * Wraps the component as a no-argument function that calls onSearchClicked.
 */
package com.melravel.app.ui.components.screen.searchProducts

private class SearchClickedRef(private val component: SearchProductsTopComponent.Base) :
    () -> Unit {
    override fun invoke() = component.onSearchClicked()
}
