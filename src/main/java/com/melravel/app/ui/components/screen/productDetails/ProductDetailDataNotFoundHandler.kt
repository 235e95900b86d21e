/*
 * Receives product details events as a suspending function and, only for
 * ProductDetailsEvent.DataNotFound, passes its exception to onDataNotFoundClicked; any other event
 * is ignored.
 */
package com.melravel.app.ui.components.screen.productDetails

import com.melravel.app.stateMachine.feature.product.productDetails.ProductDetailsEvent
import com.melravel.libs.ui.stateManagement.TcEvent

class ProductDetailDataNotFoundHandler(
    private val component: ProductDetailsComponent.Base
) : suspend (TcEvent) -> Unit {
    override suspend fun invoke(event: TcEvent) {
        if (event is ProductDetailsEvent.DataNotFound)
            component.onDataNotFoundClicked(event.exception)
    }
}
