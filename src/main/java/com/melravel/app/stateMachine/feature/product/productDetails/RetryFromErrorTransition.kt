/*
 * Turns a Retry action received in the Error state into a Loading state.
 */
package com.melravel.app.stateMachine.feature.product.productDetails

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

class RetryFromErrorTransition() {
    suspend operator fun invoke(
        action: ProductDetailsAction.Retry,
        state: State<ProductDetailsState.Error>
    ): ChangedState<ProductDetailsState> {
        // Set Placeholder State
        return state.override { 
            // The Loading state is built only from the Error state's productCode and
            // primaryImgUrl.
            ProductDetailsState.Loading(productCode = this.productCode, primaryImgUrl = this.primaryImgUrl)
        }
    }
}
