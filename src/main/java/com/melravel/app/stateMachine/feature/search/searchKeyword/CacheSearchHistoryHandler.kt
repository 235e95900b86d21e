/*
 * Handles the cache-history action by passing only its keyword to the Stable state's
 * cacheSearchHistory and returning the resulting state change.
 */
package com.melravel.app.stateMachine.feature.search.searchKeyword

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal suspend fun SearchProductsTopStateMachine.handleCacheSearchHistory(
    history: SearchKeywordAction.CacheSearchHistory,
    state: State<SearchKeywordState.Stable>,
): ChangedState<SearchKeywordState> =
    state.cacheSearchHistory(
        history.keyword,
    )
