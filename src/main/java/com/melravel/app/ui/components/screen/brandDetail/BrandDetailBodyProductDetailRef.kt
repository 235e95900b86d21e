/*
 * Relays a product id, item category and detail category, in that order, to the component's
 * product-detail click handler.
 */
package com.melravel.app.ui.components.screen.brandDetail

class BrandDetailBodyProductDetailRef(
    private val brandDetailComponent: BrandDetailComponent.Base,
) : (String, String, String) -> Unit {
    override fun invoke(id: String, itemCategory: String, detailCategory: String) {
        brandDetailComponent.onProductDetailClicked(id, itemCategory, detailCategory)
    }
}
