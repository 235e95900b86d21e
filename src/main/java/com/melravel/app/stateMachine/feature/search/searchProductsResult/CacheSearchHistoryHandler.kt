/*
 * Delegates a CacheSearchHistory action to the state's cacheSearchHistory with the action's
 * keyword and returns whatever that call produces.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.State

internal suspend fun SearchProductsResultStateMachine.handleCacheSearchHistory(
    action: SearchProductsResultAction.CacheSearchHistory,
    state: State<SearchProductsResultState.Stable>
) = state.cacheSearchHistory(action.keyword)
