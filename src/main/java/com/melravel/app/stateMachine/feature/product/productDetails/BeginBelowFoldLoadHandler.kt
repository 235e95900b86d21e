/*
 * Handles the BeginBelowFoldLoad action, the one BeginBelowFoldLoadSender sends, by delegating to
 * the state machine. It is typed to receive only Stable state.
 */
package com.melravel.app.stateMachine.feature.product.productDetails

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class BeginBelowFoldLoadHandler(
    private val machine: ProductDetailsStateMachine,
) {
    suspend operator fun invoke(
        action: ProductDetailsAction.BeginBelowFoldLoad,
        state: State<ProductDetailsState.Stable>,
    ): ChangedState<ProductDetailsState> {
        return machine.beginBelowFoldLoadIfStable(state)
    }
}
