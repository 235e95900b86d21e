/*
 * Records typed text on the machine and rebuilds a stable state with that text, keeping the
 * current top info and paging flag.
 */
package com.melravel.app.stateMachine.feature.search.searchKeyword

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class SearchTextInputHandler(
    private val machine: SearchProductsTopStateMachine,
) {
    suspend operator fun invoke(
        input: SearchKeywordAction.SearchTextInput,
        state: State<SearchKeywordState>,
    ): ChangedState<SearchKeywordState> {
        machine.latestSearchText = input.text
        // Cached suggestions are cleared only for blank text; non-blank input keeps them on the
        // machine, though the state below always shows none.
        if (input.text.isBlank()) {
            machine.latestSuggestions = emptyList()
        }

        return state.override {
            machine.stableState(
                searchText = input.text,
                searchSuggestions = emptyList(),
                searchTopInfo = state.snapshot.searchTopInfo,
                canLoadMore = state.snapshot.canLoadMore,
            )
        }
    }
}
