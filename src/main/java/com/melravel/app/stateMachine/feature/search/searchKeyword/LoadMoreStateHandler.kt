/*
 * Handles a load-more action by calling requestLoadMore on the stable state. The action's contents
 * are ignored.
 */
package com.melravel.app.stateMachine.feature.search.searchKeyword

import com.freeletics.flowredux.dsl.State

internal suspend fun SearchProductsTopStateMachine.loadMoreStateHandler(
    more: SearchKeywordAction.LoadMore,
    state: State<SearchKeywordState.Stable>,
) = state.requestLoadMore()
