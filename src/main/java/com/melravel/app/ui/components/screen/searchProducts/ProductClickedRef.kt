/*
 * Forwards the brand id, product id and product type, in that order, to the component's
 * onProductClicked as one three-argument function.
 */
package com.melravel.app.ui.components.screen.searchProducts

class ProductClickedRef(private val component: SearchProductsTopComponent.Base) :
    (String, String, String) -> Unit {
    override fun invoke(brandId: String, productId: String, productType: String) =
        component.onProductClicked(brandId, productId, productType)
}
