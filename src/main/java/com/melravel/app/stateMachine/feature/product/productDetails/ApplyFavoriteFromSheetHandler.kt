/*
 * Forwards an ApplyFavoriteFromSheet action to the state machine while the details screen is in
 * the Stable state. It unpacks the product id, the variation id and both favorite flags from the
 * action and passes them in that order.
 */
package com.melravel.app.stateMachine.feature.product.productDetails

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class ApplyFavoriteFromSheetHandler(
    private val machine: ProductDetailsStateMachine,
) {
    suspend operator fun invoke(
        action: ProductDetailsAction.ApplyFavoriteFromSheet,
        state: State<ProductDetailsState.Stable>,
    ): ChangedState<ProductDetailsState> {
        return machine.applyFavoriteFromSheet(
            state,
            action.productId,
            action.variationId,
            action.isFavorite,
            action.isProductFavorite,
        )
    }
}
