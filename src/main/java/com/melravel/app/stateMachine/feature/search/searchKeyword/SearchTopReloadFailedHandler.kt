/*
 * Clears suggestions after a failed search-top reload, but only for the newest request and only
 * while the search text is empty.
 */
package com.melravel.app.stateMachine.feature.search.searchKeyword

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal suspend fun SearchProductsTopStateMachine.handleSearchTopReloadFailed(
    failed: SearchKeywordAction.SearchTopReloadFailed,
    state: State<SearchKeywordState>,
): ChangedState<SearchKeywordState> {
    // A failure for an older request id is ignored, so it cannot wipe suggestions from a newer
    // request.
    if (failed.requestId != latestSuggestionRequestId) return state.noChange()

    val snapshot = state.snapshot
    // With text typed, the current suggestions belong to that query and are kept.
    if (snapshot.searchText.isNotEmpty()) return state.noChange()

    latestSuggestions = emptyList()
    return state.override {
        // Only the suggestion list is emptied; text, search-top info and the load-more flag carry
        // over.
        stableState(
            snapshot.searchText,
            emptyList(),
            snapshot.searchTopInfo,
            snapshot.canLoadMore,
        )
    }
}
