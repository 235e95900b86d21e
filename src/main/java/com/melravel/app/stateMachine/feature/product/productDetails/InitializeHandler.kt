/*
 * Handles the Initialize action while in the Loading state by delegating to the machine's
 * initialize. The action itself carries no data that is read here.
 */
package com.melravel.app.stateMachine.feature.product.productDetails

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class InitializeHandler(
    private val machine: ProductDetailsStateMachine,
) {
    suspend operator fun invoke(
        action: ProductDetailsAction.Initialize,
        state: State<ProductDetailsState.Loading>,
    ): ChangedState<ProductDetailsState> {
        return machine.initialize(state)
    }
}
