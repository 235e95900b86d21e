/*
 * Wraps the component as a one-argument function that passes each new text to onSearchTextChanged.
 */
package com.melravel.app.ui.components.screen.searchProducts

private class SearchTextChangedRef(private val component: SearchProductsTopComponent.Base) :
    (String) -> Unit {
    override fun invoke(p1: String) = component.onSearchTextChanged(p1)
}
