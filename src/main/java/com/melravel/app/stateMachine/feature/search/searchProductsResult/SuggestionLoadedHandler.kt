/*
 * Applies loaded suggestions only when canApplySuggestionResult accepts the action's request id
 * and text; rejected results change nothing and are not logged. Accepted results are logged with
 * their latency, then stored.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.State

internal suspend fun SearchProductsResultStateMachine.handleSuggestionLoaded(
    action: SearchProductsResultAction.SuggestionLoaded,
    state: State<SearchProductsResultState.Stable>
) = if (!state.canApplySuggestionResult(action.requestId, action.text)) {
    state.noChange()
} else {
    zalvinixLogger.sendSuggestionRequestLog(
        action.text,
        action.suggestions,
        action.latencyMs
    )
    state.override {
        state.snapshot.copyWith(searchSuggestions = action.suggestions)
    }
}
