/*
 * Handles the ClearSearchHistoryItem action while Stable by replacing the state with a copy whose
 * search history leaves out the trimmed keyword.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.State
import com.melravel.app.stateMachine.feature.search.searchProductsResult.SearchProductsResultAction.ClearSearchHistoryItem
import com.melravel.app.stateMachine.feature.search.searchProductsResult.SearchProductsResultState.Stable

internal fun clearSearchHistoryItemOnStable(
    action: ClearSearchHistoryItem,
    state: State<Stable>,
) = state.override {
    // Only the keyword is trimmed, not the stored entries, and every matching duplicate is
    // dropped: with keyword " shoes ", the entry "shoes" is removed but " shoes" stays.
    state.snapshot.copyWith(
        searchHistory = state.snapshot.searchHistory.filterNot { it == action.keyword.trim() }
    )
}
