/*
 * Hands each product id it is called with to the component's favorite-product toggle, adding no
 * logic.
 */
package com.melravel.app.ui.components.screen.brandDetail

class BrandDetailBodyFavoriteProductToggleRef(
    private val brandDetailComponent: BrandDetailComponent.Base,
) : (String) -> Unit {
    override fun invoke(productId: String) {
        brandDetailComponent.onFavoriteProductToggle(productId)
    }
}
