/*
 * Wraps the component as a one-argument function that passes the chosen string to
 * onSearchHistoryClicked.
 */
package com.melravel.app.ui.components.screen.searchProducts

private class SearchHistoryClickedRef(private val component: SearchProductsTopComponent.Base) :
    (String) -> Unit {
    override fun invoke(p1: String) = component.onSearchHistoryClicked(p1)
}
