/*
 * Starts a suggestion request for the typed text and leaves the state unchanged.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal fun SearchProductsResultStateMachine.handleSearchTextChanged(
    action: SearchProductsResultAction.SearchTextChanged,
    state: State<SearchProductsResultState.Stable>
): ChangedState<SearchProductsResultState> {
    latestSuggestionRequestId += 1
    // Read after the increment, so a counter of 3 sends request id 4.
    val requestId = latestSuggestionRequestId
    requestSuggestions(action.text, requestId)
    return state.noChange()
}
