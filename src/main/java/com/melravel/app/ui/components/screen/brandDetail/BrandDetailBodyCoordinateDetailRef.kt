/*
 * Passes a coordinate id and style, unchanged and in that order, to the held component's
 * coordinate-detail click handler.
 */
package com.melravel.app.ui.components.screen.brandDetail

class BrandDetailBodyCoordinateDetailRef(
    private val brandDetailComponent: BrandDetailComponent.Base,
) : (String, String) -> Unit {
    override fun invoke(coordinateId: String, coordinateStyle: String) {
        brandDetailComponent.onCoordinateDetailClicked(coordinateId, coordinateStyle)
    }
}
