/*
 * Turns an added-to-cart action result into a request to show the add-to-cart modal.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

import com.melravel.libs.ui.stateManagement.TcEvent

internal class AddedToCartHandler(
    private val component: MyFavoriteItemComponent.Base,
) {
    suspend fun handle(event: TcEvent) {
        // Any other event is ignored.
        if (event is MyFavoriteItemEvent.CvActionResult.AddedToCart) {
            component.onShowAddCartModal(event.productId, event.variationId)
        }
    }
}
