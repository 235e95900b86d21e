/*
 * Relays id, item category and detail category to the same product-detail click handler that
 * BrandDetailBodyProductDetailRef calls.
 */
package com.melravel.app.ui.components.screen.brandDetail

class BrandDetailBodyProductDetailRowRef(
    private val brandDetailComponent: BrandDetailComponent.Base,
) : (String, String, String) -> Unit {
    override fun invoke(id: String, itemCategory: String, detailCategory: String) {
        brandDetailComponent.onProductDetailClicked(id, itemCategory, detailCategory)
    }
}
