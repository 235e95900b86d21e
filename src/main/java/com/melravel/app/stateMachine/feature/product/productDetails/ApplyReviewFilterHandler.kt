/*
 * Passes the action's filter condition to the state machine for any ProductDetailsState, not only
 * Stable, so applyReviewFilterIfStable receives whatever state is current.
 */
package com.melravel.app.stateMachine.feature.product.productDetails

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class ApplyReviewFilterHandler(
    private val machine: ProductDetailsStateMachine,
) {
    suspend operator fun invoke(
        action: ProductDetailsAction.ApplyReviewFilter,
        state: State<ProductDetailsState>,
    ): ChangedState<ProductDetailsState> {
        return machine.applyReviewFilterIfStable(state, action.condition)
    }
}
