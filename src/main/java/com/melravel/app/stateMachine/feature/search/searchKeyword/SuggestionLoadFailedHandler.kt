/*
 * Handles a failed suggestion request: if the machine accepts its id and text, emits an error
 * event and clears the shown suggestions.
 */
package com.melravel.app.stateMachine.feature.search.searchKeyword

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class SuggestionLoadFailedHandler(
    private val machine: SearchProductsTopStateMachine,
) {
    suspend operator fun invoke(
        failed: SearchKeywordAction.SuggestionLoadFailed,
        state: State<SearchKeywordState>,
    ): ChangedState<SearchKeywordState> {
        // canApplySuggestionResult is a State extension declared in the machine, hence the with
        // scope; a rejected failure is dropped silently.
        if (!with(machine) { state.canApplySuggestionResult(failed.requestId, failed.text) }) {
            return state.noChange()
        }

        machine.emit(SearchKeywordEvent.Error(failed.error))
        // Only suggestions are emptied; text, top info and paging flag come from the current
        // snapshot.
        return state.override {
            machine.stableState(
                searchText = state.snapshot.searchText,
                searchSuggestions = emptyList(),
                searchTopInfo = state.snapshot.searchTopInfo,
                canLoadMore = state.snapshot.canLoadMore,
            )
        }
    }
}
