package com.melravel.app.stateMachine.feature.product.productDetails

import com.melravel.app.modules.growthVerse.product.uiObject.GvProductDetail
import com.melravel.app.modules.revico.constants.ReviCoConstants

/**
 * Copies either Stable variant while keeping its subtype, so an Idle stays Idle and a Refreshing
 * stays Refreshing. Omitted arguments keep current values. A new Stable subtype needs its own
 * branch here.
 */
fun ProductDetailsState.Stable.copyWith(
    productDetail: GvProductDetail = this.productDetail,
    primaryImgUrl: String = this.primaryImgUrl,
    selectedReviewSort: ReviCoConstants.SortType = this.selectedReviewSort,
    isReviewFilterApplied: Boolean = this.isReviewFilterApplied,
    belowFoldState: ProductDetailsBelowFoldState = this.belowFoldState,
): ProductDetailsState.Stable = when (this) {
    is ProductDetailsState.Stable.Idle -> copy(
        productDetail = productDetail,
        primaryImgUrl = primaryImgUrl,
        selectedReviewSort = selectedReviewSort,
        isReviewFilterApplied = isReviewFilterApplied,
        belowFoldState = belowFoldState,
    )

    is ProductDetailsState.Stable.Refreshing -> copy(
        productDetail = productDetail,
        primaryImgUrl = primaryImgUrl,
        selectedReviewSort = selectedReviewSort,
        isReviewFilterApplied = isReviewFilterApplied,
        belowFoldState = belowFoldState,
    )
}
