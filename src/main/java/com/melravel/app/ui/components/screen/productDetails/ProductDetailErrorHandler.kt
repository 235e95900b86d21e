/*
 * Receives product details events as a suspending function and, only for
 * ProductDetailsEvent.Error, passes its exception to onErrorClicked; any other event is ignored.
 */
package com.melravel.app.ui.components.screen.productDetails

import com.melravel.app.stateMachine.feature.product.productDetails.ProductDetailsEvent
import com.melravel.libs.ui.stateManagement.TcEvent

class ProductDetailErrorHandler(
    private val component: ProductDetailsComponent.Base
) : suspend (TcEvent) -> Unit {
    override suspend fun invoke(event: TcEvent) {
        if (event is ProductDetailsEvent.Error)
            component.onErrorClicked(event.exception)
    }
}
