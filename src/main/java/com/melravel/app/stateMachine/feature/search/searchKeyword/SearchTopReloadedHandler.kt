/*
 * Applies a reloaded search top only when its id is current and the search text is empty, then
 * clears suggestions and recomputes whether more can load.
 */
package com.melravel.app.stateMachine.feature.search.searchKeyword

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class SearchTopReloadedHandler(
    private val machine: SearchProductsTopStateMachine,
) {
    suspend operator fun invoke(
        reloaded: SearchKeywordAction.SearchTopReloaded,
        state: State<SearchKeywordState>,
    ): ChangedState<SearchKeywordState> {
        // Only the reload belonging to the latest request is applied
        if (reloaded.requestId != machine.latestSuggestionRequestId) {
            // Any text change after the reload was requested bumps the id, e.g. a reload with id 3
            // against latest 4 is dropped.
            return state.noChange()
        }

        val currentState = state.snapshot
        // Top info is replaced only while the search text is empty; otherwise the reload is
        // discarded.
        if (currentState.searchText.isNotEmpty()) {
            return state.noChange()
        }

        machine.latestSuggestions = emptyList()
        machine.logInfiniteSectionRequestIfNeeded(reloaded.searchTopInfo.infiniteSections, 6)
        return state.override {
            // canLoadMore is recomputed from the machine rather than copied, because new top info
            // has arrived.
            machine.stableState(
                searchText = currentState.searchText,
                searchSuggestions = emptyList(),
                searchTopInfo = reloaded.searchTopInfo,
                canLoadMore = machine.canLoadMore(),
            )
        }
    }
}
