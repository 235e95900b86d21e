/*
 * Wraps a one-string callback that forwards its argument unchanged to the component's
 * coordinate-favorite handler.
 */
package com.melravel.app.ui.components.screen.productDetails

/**
 * 코디 찜 클릭 핸들러.
 */
internal class CoordinateFavoriteClickedRef(
    private val component: ProductDetailsComponent.Base,
) : (String) -> Unit {
    override fun invoke(p0: String) {
        component.onCoordinateFavoriteClicked(p0)
    }
}
