/*
 * Calls the component's favorite click handler each time it is invoked, taking no arguments.
 */
package com.melravel.app.ui.components.screen.brandDetail

class BrandDetailContentFavoriteRef(
    private val brandDetailComponent: BrandDetailComponent.Base,
) : () -> Unit {
    override fun invoke() {
        brandDetailComponent.onFavoriteClicked()
    }
}
