/*
 * Resets the search result state on a Refresh action by replacing the current Stable state with a
 * new Refreshing one, rather than editing a copy of the current state.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal fun SearchProductsResultStateMachine.handleRefresh(
    action: SearchProductsResultAction.Refresh,
    state: State<SearchProductsResultState.Stable>
): ChangedState<SearchProductsResultState> {
    // Read before override, so the carried values come from the state being replaced.
    val snapshot = state.snapshot
    // Starts over from a fresh Refreshing state, keeping only badge counts, result count and sort settings
    return state.override {
        SearchProductsResultState.Stable.Refreshing("dummyRefreshKeyWord").copyWith(
            cartBadgeCount = snapshot.cartBadgeCount
            , notificationBadgeCount = snapshot.notificationBadgeCount
            , searchResultCount = snapshot.searchResultCount
            , sortKey = snapshot.sortKey
            , availableSortKeys =  snapshot.availableSortKeys
        )
    }
}
