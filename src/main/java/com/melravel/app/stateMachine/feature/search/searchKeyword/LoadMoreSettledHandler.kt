/*
 * Handles a settled load-more action by overriding the stable state with one rebuilt from its
 * current snapshot. The action's fields are not read.
 */
package com.melravel.app.stateMachine.feature.search.searchKeyword

import com.freeletics.flowredux.dsl.State

internal suspend fun SearchProductsTopStateMachine.loadMoreSettledHandler(
    settled: SearchKeywordAction.LoadMoreSettled,
    state: State<SearchKeywordState.Stable>
) = state.override { buildStableState(state.snapshot) }
