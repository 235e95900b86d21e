/*
 * Moves the idle state to Refreshing and carries over the product detail, primary image URL,
 * review sort, filter flag and below-fold state unchanged.
 */
package com.melravel.app.stateMachine.feature.product.productDetails

import com.freeletics.flowredux.dsl.State

internal fun State<ProductDetailsState.Stable.Idle>.refreshOverride() =
    override { val state = this
        ProductDetailsState.Stable.Refreshing(
            productDetail = state.productDetail,
            primaryImgUrl = state.primaryImgUrl,
            selectedReviewSort = state.selectedReviewSort,
            isReviewFilterApplied = state.isReviewFilterApplied,
            belowFoldState = state.belowFoldState
        )
    }
