/*
 * Applies the same media-selection update as the idle handler, so the selection changes without
 * leaving Refreshing.
 */
package com.melravel.app.stateMachine.feature.product.productDetails

import com.freeletics.flowredux.dsl.State

internal fun State<ProductDetailsState.Stable.Refreshing>.refreshingChangeSelectedMediaOverride(
    action: ProductDetailsAction.ChangeSelectedMedia,
) = override { val state = this
    state.copyWith(
        productDetail = state.productDetail.withSelectedMediaKey(action.selectionKey)
    )
}
