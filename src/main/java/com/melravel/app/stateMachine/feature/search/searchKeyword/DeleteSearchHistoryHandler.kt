/*
 * Handles the delete-history action by passing its keyword to the Stable state's
 * deleteSearchHistory; the keyword is the action's only input.
 */
package com.melravel.app.stateMachine.feature.search.searchKeyword

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal suspend fun SearchProductsTopStateMachine.handleDeleteSearchHistory(
    history: SearchKeywordAction.DeleteSearchHistory,
    state: State<SearchKeywordState.Stable>,
): ChangedState<SearchKeywordState> =
    state.deleteSearchHistory(
        history.keyword,
    )
