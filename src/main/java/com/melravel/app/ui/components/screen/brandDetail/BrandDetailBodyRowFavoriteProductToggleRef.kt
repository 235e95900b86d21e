/*
 * Sends a product id to the component's favorite-product toggle, the same call
 * BrandDetailBodyFavoriteProductToggleRef makes.
 */
package com.melravel.app.ui.components.screen.brandDetail

class BrandDetailBodyRowFavoriteProductToggleRef(
    private val brandDetailComponent: BrandDetailComponent.Base,
) : (String) -> Unit {
    override fun invoke(productId: String) {
        brandDetailComponent.onFavoriteProductToggle(productId)
    }
}
