/*
 * Handles RequestClearSearchHistoryItem while Stable by passing the action's keyword to the
 * machine's requestClearSearchHistoryItem as it is. Unlike clearSearchHistoryItemOnStable, this
 * handler does not trim it.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.State
import com.melravel.app.stateMachine.feature.search.searchProductsResult.SearchProductsResultAction.RequestClearSearchHistoryItem
import com.melravel.app.stateMachine.feature.search.searchProductsResult.SearchProductsResultState.Stable

internal suspend fun SearchProductsResultStateMachine.requestClearSearchHistoryItemOnStable(
    action: RequestClearSearchHistoryItem,
    state: State<Stable>,
) = state.requestClearSearchHistoryItem(
    keyword = action.keyword,
)
