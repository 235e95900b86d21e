/*
 * Wraps the component as a one-argument function that passes its string to onFavoriteToggle.
 */
package com.melravel.app.ui.components.screen.searchProducts

class FavoriteToggleRef(private val component: SearchProductsTopComponent.Base) :
    (String) -> Unit {
    override fun invoke(p1: String) = component.onFavoriteToggle(p1)
}
