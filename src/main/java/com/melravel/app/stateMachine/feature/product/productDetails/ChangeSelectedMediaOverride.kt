/*
 * While idle, a media-selection action swaps in a product detail whose selected media key is the
 * action's selection key.
 */
package com.melravel.app.stateMachine.feature.product.productDetails

import com.freeletics.flowredux.dsl.State

internal fun State<ProductDetailsState.Stable.Idle>.changeSelectedMediaOverride(
    action: ProductDetailsAction.ChangeSelectedMedia,
) = override { val state = this
    state.copyWith(
        productDetail = state.productDetail.withSelectedMediaKey(action.selectionKey)
    )
}
