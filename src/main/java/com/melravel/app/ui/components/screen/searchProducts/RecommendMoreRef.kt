/*
 * Wraps the component as a one-argument function that passes its string to onRecommendMoreClicked.
 */
package com.melravel.app.ui.components.screen.searchProducts

class RecommendMoreRef(private val component: SearchProductsTopComponent.Base) :
    (String) -> Unit {
    override fun invoke(p1: String) = component.onRecommendMoreClicked(p1)
}
