/*
 * Forwards LoadMoreReview to the state machine with whatever state is current, Stable or not, and
 * leaves the machine to decide whether that state allows loading.
 */
package com.melravel.app.stateMachine.feature.product.productDetails

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class LoadMoreReviewHandler(
    private val machine: ProductDetailsStateMachine,
) {
    suspend operator fun invoke(
        action: ProductDetailsAction.LoadMoreReview,
        state: State<ProductDetailsState>,
    ): ChangedState<ProductDetailsState> {
        return machine.loadMoreReviewIfStable(state)
    }
}
