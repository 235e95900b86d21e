/*
 * Events a product-details state machine can emit: a loading signal, a general failure carrying an
 * AppException, and a not-found failure that also keeps the requested product id.
 */
package com.melravel.app.stateMachine.feature.product.productDetails

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface ProductDetailsEvent : TcEvent {

    data object Loading : ProductDetailsEvent

    /**
     * GvProduct 조회 실패
     */
    data class Error(
        internal val exception: AppException
    ) : ProductDetailsEvent

    /**
     * 상품을 찾을 수 없을 때
     */
    data class DataNotFound(
        internal val productId: String,
        internal val exception: AppException
    ) : ProductDetailsEvent
}
