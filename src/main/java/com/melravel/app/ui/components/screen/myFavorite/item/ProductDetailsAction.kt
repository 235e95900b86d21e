/*
 * Forwards its three string arguments, in the same order, to the component's
 * onProductDetailsClicked.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

private class ProductDetailsAction(
    private val component: MyFavoriteItemComponent.Base
) : (String, String, String) -> Unit {

    override fun invoke(pId: String, vId: String, screen: String) {
        component.onProductDetailsClicked(pId, vId, screen)
    }

}
