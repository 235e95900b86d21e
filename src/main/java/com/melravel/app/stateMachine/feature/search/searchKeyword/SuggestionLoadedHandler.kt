/*
 * Applies loaded suggestions that the machine accepts for the request id and text: logs them with
 * their latency, caches them on the machine, then shows them in a stable state.
 */
package com.melravel.app.stateMachine.feature.search.searchKeyword

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class SuggestionLoadedHandler(
    private val machine: SearchProductsTopStateMachine,
) {
    suspend operator fun invoke(
        loaded: SearchKeywordAction.SuggestionLoaded,
        state: State<SearchKeywordState>,
    ): ChangedState<SearchKeywordState> {
        // The with scope brings the machine's State extension into reach; rejected results leave
        // state untouched and are not logged.
        if (!with(machine) { state.canApplySuggestionResult(loaded.requestId, loaded.text) }) {
            return state.noChange()
        }

        machine.sendZalvinixSuggestionRequestLog(
            loaded.text,
            loaded.suggestions,
            loaded.latencyMs,
        )
        // The cache is updated before the state override, so the machine and the new state hold
        // the same list.
        machine.latestSuggestions = loaded.suggestions

        return state.override {
            machine.stableState(
                searchText = state.snapshot.searchText,
                searchSuggestions = loaded.suggestions,
                searchTopInfo = state.snapshot.searchTopInfo,
                canLoadMore = state.snapshot.canLoadMore,
            )
        }
    }
}
