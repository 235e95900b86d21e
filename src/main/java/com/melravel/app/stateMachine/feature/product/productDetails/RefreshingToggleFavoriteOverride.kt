/*
 * While refreshing, forwards a favorite toggle's variation id and the Refreshing state to
 * toggleFavorite.
 */
package com.melravel.app.stateMachine.feature.product.productDetails

import com.freeletics.flowredux.dsl.State

internal suspend fun ProductDetailsStateMachine.refreshingToggleFavoriteOverride(
    action: ProductDetailsAction.ToggleFavorite,
    state: State<ProductDetailsState.Stable.Refreshing>,
) = toggleFavorite(state = state, variationId = action.variationId)
