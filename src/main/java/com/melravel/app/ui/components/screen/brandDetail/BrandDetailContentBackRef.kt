/*
 * A no-argument function whose only work is calling the component's back click handler.
 */
package com.melravel.app.ui.components.screen.brandDetail

private class BrandDetailContentBackRef(
    private val brandDetailComponent: BrandDetailComponent.Base,
) : () -> Unit {
    override fun invoke() {
        brandDetailComponent.onBackClicked()
    }
}
