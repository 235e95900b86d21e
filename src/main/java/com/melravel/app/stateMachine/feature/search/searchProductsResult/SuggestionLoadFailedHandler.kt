/*
 * Handles a failed suggestion load: if canApplySuggestionResult rejects the request id and text,
 * nothing changes and no event is sent; otherwise it emits an Error event and empties suggestions.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.State

internal fun SearchProductsResultStateMachine.handleSuggestionLoadFailed(
    action: SearchProductsResultAction.SuggestionLoadFailed,
    state: State<SearchProductsResultState.Stable>
) = if (!state.canApplySuggestionResult(action.requestId, action.text)) {
    state.noChange()
} else {
    emit(SearchProductsResultEvent.Error(exception = action.error))
    state.override {
        state.snapshot.copyWith(searchSuggestions = emptyList())
    }
}
