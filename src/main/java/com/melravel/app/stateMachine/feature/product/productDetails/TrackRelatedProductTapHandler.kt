/*
 * Passes the tapped related product's id to the state machine for any ProductDetailsState. Because
 * the machine receives the full state, it must also handle states that are not Stable.
 */
package com.melravel.app.stateMachine.feature.product.productDetails

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class TrackRelatedProductTapHandler(
    private val machine: ProductDetailsStateMachine,
) {
    suspend operator fun invoke(
        action: ProductDetailsAction.TrackRelatedProductTap,
        state: State<ProductDetailsState>,
    ): ChangedState<ProductDetailsState> {
        return machine.trackRelatedProductTapIfStable(state, action.productId)
    }
}
