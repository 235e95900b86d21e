/*
 * Wraps the component as a no-argument function that calls onLoadMore.
 */
package com.melravel.app.ui.components.screen.searchProducts

class LoadMoreRef(private val component: SearchProductsTopComponent.Base) :
    () -> Unit {
    override fun invoke() = component.onLoadMore()
}
