/*
 * Handles RefreshProductFavorites in Stable state by delegating to the machine's
 * refreshProductFavorites. The resulting ChangedState is returned exactly as the machine produces
 * it.
 */
package com.melravel.app.stateMachine.feature.product.productDetails

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class RefreshProductFavoritesHandler(
    private val machine: ProductDetailsStateMachine,
) {
    suspend operator fun invoke(
        action: ProductDetailsAction.RefreshProductFavorites,
        state: State<ProductDetailsState.Stable>,
    ): ChangedState<ProductDetailsState> {
        return machine.refreshProductFavorites(state)
    }
}
