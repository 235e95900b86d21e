/*
 * Idle counterpart of the refreshing handler: forwards the favorite toggle's variation id and the
 * idle state to toggleFavorite.
 */
package com.melravel.app.stateMachine.feature.product.productDetails

import com.freeletics.flowredux.dsl.State

internal suspend fun ProductDetailsStateMachine.toggleFavoriteOverride(
    action: ProductDetailsAction.ToggleFavorite,
    state: State<ProductDetailsState.Stable.Idle>,
) = toggleFavorite(state = state, variationId = action.variationId)
