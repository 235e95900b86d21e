/*
 * Handles RequestClearSearchHistoryAll while Stable by calling the machine's
 * requestClearSearchHistoryAll on the state. The action's fields are never read, so it only
 * selects this handler.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.State
import com.melravel.app.stateMachine.feature.search.searchProductsResult.SearchProductsResultAction.RequestClearSearchHistoryAll
import com.melravel.app.stateMachine.feature.search.searchProductsResult.SearchProductsResultState.Stable

internal suspend fun SearchProductsResultStateMachine.requestClearSearchHistoryAllOnStable(
    action: RequestClearSearchHistoryAll,
    state: State<Stable>,
) = state.requestClearSearchHistoryAll()
