/*
 * Routes a PostReviewReaction action to the state machine's postReviewReaction, passing along the
 * review id and reaction type.
 */
package com.melravel.app.stateMachine.feature.product.productDetails

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/**
 * 리뷰 반응 액션을 처리하는 클래스
 */
internal class PostReviewReactionTransition(private val machine: ProductDetailsStateMachine) {
    /**
     * The State type parameter limits this transition to the Stable.Refreshing state.
     */
    suspend operator fun invoke(
        action: ProductDetailsAction.PostReviewReaction,
        state: State<ProductDetailsState.Stable.Refreshing>
    ): ChangedState<ProductDetailsState>{
        return machine.postReviewReaction(state, action.reviewId, action.reactionType)
    }
}
