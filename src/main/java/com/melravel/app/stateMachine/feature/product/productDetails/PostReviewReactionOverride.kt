/*
 * Handles a review reaction while idle by passing its review id and reaction type to
 * postReviewReaction.
 */
package com.melravel.app.stateMachine.feature.product.productDetails

import com.freeletics.flowredux.dsl.State

internal suspend fun ProductDetailsStateMachine.postReviewReactionOverride(
    action: ProductDetailsAction.PostReviewReaction,
    state: State<ProductDetailsState.Stable.Idle>,
) = postReviewReaction(state = state, reviewId = action.reviewId, reactionType = action.reactionType)
