/*
 * Wraps a no-argument callback for showing more coordinates, which supplies the product id from
 * the captured stable render state.
 */
package com.melravel.app.ui.components.screen.productDetails

import com.melravel.app.stateMachine.feature.product.productDetails.ProductDetailsState

/**
 * 코디 더보기 클릭 핸들러.
 *
 * [thisRender]의 상품 id를 넘긴다.
 */
internal class ShowMoreCoordinateClick(
    private val component: ProductDetailsComponent.Base,
    private val thisRender: ProductDetailsState.Stable,
) : () -> Unit {
    override fun invoke() {
        // Reads the id when clicked.
        component.onCoordinateDetailShowMoreClicked(thisRender.productDetail.productId)
    }
}
