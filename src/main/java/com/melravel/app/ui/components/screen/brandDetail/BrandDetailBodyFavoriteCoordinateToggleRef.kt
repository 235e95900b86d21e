/*
 * Acts as a one-argument function that hands a coordinate id straight to the component's
 * favorite-coordinate toggle.
 */
package com.melravel.app.ui.components.screen.brandDetail

class BrandDetailBodyFavoriteCoordinateToggleRef(
    private val brandDetailComponent: BrandDetailComponent.Base,
) : (String) -> Unit {
    override fun invoke(coordinateId: String) {
        brandDetailComponent.onFavoriteCoordinateToggle(coordinateId)
    }
}
