/*
 * Handles the clear-history action by delegating to the Stable state's clearSearchHistory; the
 * action object is never read, so only the current state matters.
 */
package com.melravel.app.stateMachine.feature.search.searchKeyword

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal suspend fun SearchProductsTopStateMachine.handleClearSearchHistory(
    @Suppress("UNUSED_PARAMETER") history: SearchKeywordAction.ClearSearchHistory,
    state: State<SearchKeywordState.Stable>,
): ChangedState<SearchKeywordState> =
    state.clearSearchHistory()
