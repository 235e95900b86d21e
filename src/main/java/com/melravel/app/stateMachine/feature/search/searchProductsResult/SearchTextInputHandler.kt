/*
 * Stores the typed text as searchText and empties searchSuggestions in one copy, so earlier
 * suggestions never sit beside the new text.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.State

internal fun handleSearchTextInput(
    action: SearchProductsResultAction.SearchTextInput,
    state: State<SearchProductsResultState.Stable>
) = state.override {
    state.snapshot.copyWith(
        searchText = action.text,
        searchSuggestions = emptyList(),
    )
}
