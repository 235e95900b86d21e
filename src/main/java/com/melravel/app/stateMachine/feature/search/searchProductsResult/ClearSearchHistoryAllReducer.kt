/*
 * Reducer that empties the search history of any stable search-result state when a
 * ClearSearchHistoryAll action arrives.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class ClearSearchHistoryAllReducer : suspend (SearchProductsResultAction.ClearSearchHistoryAll, State<SearchProductsResultState.Stable>) -> ChangedState<out SearchProductsResultState> {
    override suspend fun invoke(action: SearchProductsResultAction.ClearSearchHistoryAll, state: State<SearchProductsResultState.Stable>): ChangedState<out SearchProductsResultState> {
        // Only searchHistory is handed to copyWith, and repeating the action on an empty history
        // gives the same empty list.
        return state.override {
            state.snapshot.copyWith(
                searchHistory = emptyList()
            )
        }
    }
}
