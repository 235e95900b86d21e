/*
 * Wraps the component as a no-argument function that calls onNewsClicked.
 */
package com.melravel.app.ui.components.screen.searchProducts

private class NewsClickedRef(private val component: SearchProductsTopComponent.Base) :
    () -> Unit {
    override fun invoke() = component.onNewsClicked()
}
