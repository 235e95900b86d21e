/*
 * A no-argument function whose only work is calling the component's topics click handler.
 */
package com.melravel.app.ui.components.screen.brandDetail

class BrandDetailBodyTopicsRef(
    private val brandDetailComponent: BrandDetailComponent.Base,
) : () -> Unit {
    override fun invoke() {
        brandDetailComponent.onTopicsClicked()
    }
}
