/*
 * Handles the refresh-history action by delegating to the Stable state's refreshSearchHistory; the
 * action object is never read, so only the current state matters.
 */
package com.melravel.app.stateMachine.feature.search.searchKeyword

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal suspend fun SearchProductsTopStateMachine.handleRefreshSearchHistory(
    @Suppress("UNUSED_PARAMETER") history: SearchKeywordAction.RefreshSearchHistory,
    state: State<SearchKeywordState.Stable>,
): ChangedState<SearchKeywordState> =
    state.refreshSearchHistory()
