/*
 * Models the product-details screen's states: Idle before any request, Loading and Error around
 * the first fetch, and Stable once a GvProductDetail exists. Stable comes as Idle or Refreshing,
 * both holding the same five fields with review sort, filter flag and below-fold state defaulted.
 * copyWith edits those fields while keeping the current variant.
 */
package com.melravel.app.stateMachine.feature.product.productDetails

import com.melravel.app.modules.growthVerse.product.uiObject.GvProductDetail
import com.melravel.app.modules.revico.constants.ReviCoConstants
import com.melravel.libs.ui.stateManagement.TcState

sealed interface ProductDetailsState : TcState {

    data object Idle : ProductDetailsState

    // 첫 로딩
    data class Loading(
        internal val productCode: String,
        internal val primaryImgUrl: String
    ) : ProductDetailsState

    /**
     * Carries the same two fields as Loading, so the first-load product code and image URL are
     * still available in the failure state.
     */
    data class Error(
        internal val productCode: String,
        internal val primaryImgUrl: String
    ) : ProductDetailsState

    /**
     * Both variants implement these members, so callers can read product data without checking
     * whether a refresh is running.
     */
    sealed interface Stable : ProductDetailsState {
        val productDetail: GvProductDetail
        val primaryImgUrl: String
        val selectedReviewSort: ReviCoConstants.SortType
        val isReviewFilterApplied: Boolean
        /**
         * Tracked apart from the main fetch; a new Stable state starts at NotStarted unless a
         * value is passed.
         */
        val belowFoldState: ProductDetailsBelowFoldState

        // 안정 상태
        data class Idle(
            override val productDetail: GvProductDetail,
            override val primaryImgUrl: String,
            override val selectedReviewSort: ReviCoConstants.SortType = ReviCoConstants.SortType.DATE,
            override val isReviewFilterApplied: Boolean = false,
            override val belowFoldState: ProductDetailsBelowFoldState = ProductDetailsBelowFoldState.NotStarted,
        ) : Stable

        // 새로고침 상태
        data class Refreshing(
            override val productDetail: GvProductDetail,
            override val primaryImgUrl: String,
            override val selectedReviewSort: ReviCoConstants.SortType = ReviCoConstants.SortType.DATE,
            override val isReviewFilterApplied: Boolean = false,
            override val belowFoldState: ProductDetailsBelowFoldState = ProductDetailsBelowFoldState.NotStarted,
        ) : Stable
    }
}

/**
 * Dispatches on the concrete variant and calls its data-class copy, so Idle stays Idle and
 * Refreshing stays Refreshing; omitted arguments keep current values. Example:
 * copyWith(belowFoldState = Loading) on a Refreshing state returns a Refreshing with only that
 * field changed.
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
