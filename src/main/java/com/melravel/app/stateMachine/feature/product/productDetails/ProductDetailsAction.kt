/*
 * Lists the closed set of product details actions as TcAction values; object actions carry no
 * data, while class actions carry the ids or values they act on.
 */
package com.melravel.app.stateMachine.feature.product.productDetails

import com.melravel.app.modules.revico.constants.ReviCoConstants
import com.melravel.app.modules.revico.parameter.ReviewFilterCondition
import com.melravel.libs.ui.stateManagement.TcAction

sealed interface ProductDetailsAction : TcAction {

    data object Initialize : ProductDetailsAction

    data object Refresh : ProductDetailsAction

    data object BeginBelowFoldLoad : ProductDetailsAction

    data object LoadBelowFoldContent : ProductDetailsAction

    data object Retry : ProductDetailsAction

    data object RefreshProductFavorites : ProductDetailsAction

    data class ToggleFavorite(val variationId: String) : ProductDetailsAction

    /**
     * Carries two separate favorite flags in one action, one for the variation and one for the
     * product, alongside both ids.
     */
    data class ApplyFavoriteFromSheet(
        val productId: String,
        val variationId: String,
        val isFavorite: Boolean,
        val isProductFavorite: Boolean,
    ) : ProductDetailsAction

    data object LoadMoreReview : ProductDetailsAction

    data class ApplyReviewFilter(val condition: ReviewFilterCondition) : ProductDetailsAction
    /**
     * Pairs a review id with a ReviCoConstants.ReactionType value.
     */
    data class PostReviewReaction(
        val reviewId: String,
        val reactionType: ReviCoConstants.ReactionType
    ) : ProductDetailsAction

    data class ToggleCoordinateFavorite(val coordinateCode: String) : ProductDetailsAction

    /**
     * Identifies the media by a string key, not by a position index.
     */
    data class ChangeSelectedMedia(val selectionKey: String) : ProductDetailsAction

    data class TrackRelatedProductTap(val productId: String) : ProductDetailsAction
}
