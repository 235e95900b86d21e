/*
 * Delegates the Refreshing state's effect to refresh and passes it the state handle.
 */
package com.melravel.app.stateMachine.feature.product.productDetails

import com.freeletics.flowredux.dsl.State

internal suspend fun ProductDetailsStateMachine.refreshingEffect(
    state: State<ProductDetailsState.Stable.Refreshing>,
) = refresh(state)
