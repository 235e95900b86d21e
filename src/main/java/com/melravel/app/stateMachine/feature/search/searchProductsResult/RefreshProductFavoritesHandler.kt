/*
 * Passes a RefreshProductFavorites action on to refreshProductFavorites with the current state;
 * the action itself is never inspected.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.State

internal suspend fun SearchProductsResultStateMachine.handleRefreshProductFavorites(
    action: SearchProductsResultAction.RefreshProductFavorites,
    state: State<SearchProductsResultState.Stable>
) = refreshProductFavorites(state)
