package com.melravel.app.stateMachine.feature.product.productDetails

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class IdleToLoadingOverride(
    private val initialProductCode: String,
    private val initialPrimaryImgUrl: String,
) {
    // Replaces the idle state with a loading state seeded from the initial product values.
    suspend operator fun invoke(state: State<ProductDetailsState.Idle>): ChangedState<ProductDetailsState> {
        // override replaces the Idle state outright, so nothing from it carries into Loading; only
        // the constructor values do.
        return state.override {
            ProductDetailsState.Loading(
                initialProductCode,
                initialPrimaryImgUrl,
            )
        }
    }
}
