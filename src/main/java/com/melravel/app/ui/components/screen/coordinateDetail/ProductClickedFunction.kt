/*
 * Exposes the component's onProductClicked as a plain three-string function and passes the id, URL
 * and mall name through unchanged.
 */
package com.melravel.app.ui.components.screen.coordinateDetail

internal class ProductClickedFunction(
    private val component: CoordinateDetailComponent.Base,
) : (String, String, String) -> Unit {

    override fun invoke(productId: String, productUrl: String, externalMallName: String) {
        component.onProductClicked(productId, productUrl, externalMallName)
    }
}
