/*
 * Wraps the component as a no-argument function that calls onRefineSearchClicked.
 */
package com.melravel.app.ui.components.screen.searchProducts

private class RefineSearchClickedRef(private val component: SearchProductsTopComponent.Base) :
    () -> Unit {
    override fun invoke() = component.onRefineSearchClicked()
}
