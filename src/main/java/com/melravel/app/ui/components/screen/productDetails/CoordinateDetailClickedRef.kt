/*
 * Wraps a two-string callback that forwards both strings, in order, to the component's
 * coordinate-detail handler.
 */
package com.melravel.app.ui.components.screen.productDetails

/**
 * 코디 상세 클릭 핸들러.
 */
internal class CoordinateDetailClickedRef(
    private val component: ProductDetailsComponent.Base,
) : (String, String) -> Unit {
    override fun invoke(p0: String, p1: String) {
        component.onCoordinateDetailClicked(p0, p1)
    }
}
