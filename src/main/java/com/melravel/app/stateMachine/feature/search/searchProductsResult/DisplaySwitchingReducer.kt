/*
 * Reducer that cycles the product grid layout of a displayed search result each time a
 * DisplaySwitching action arrives. It rebuilds the Displaying state field by field from the
 * current snapshot and changes only columnType.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.growthVerse.search.uiObject.ProductGridColumnType

internal class DisplaySwitchingReducer : suspend (SearchProductsResultAction.DisplaySwitching, State<SearchProductsResultState.Stable.Displaying>) -> ChangedState<out SearchProductsResultState> {
    override suspend fun invoke(action: SearchProductsResultAction.DisplaySwitching, state: State<SearchProductsResultState.Stable.Displaying>): ChangedState<out SearchProductsResultState> {
        return state.override {
            // The snapshot is read once, so every copied field comes from the same state.
            val current = state.snapshot
            // Built with the constructor rather than copied, so any field added to Displaying must
            // also be passed here.
            SearchProductsResultState.Stable.Displaying(
                keyWord = current.keyWord,
                products = current.products,
                favoriteStateMap = current.favoriteStateMap,
                columnType = when (current.columnType) {
                    // Cycle order: TwoColumn goes to OneTwoColumn, then FourColumn, then back to
                    // TwoColumn. With no else branch, adding a new column type makes this when
                    // fail to compile until it is handled.
                    ProductGridColumnType.TwoColumn -> ProductGridColumnType.OneTwoColumn
                    ProductGridColumnType.OneTwoColumn -> ProductGridColumnType.FourColumn
                    ProductGridColumnType.FourColumn -> ProductGridColumnType.TwoColumn
                },
                currentSearchKeywords = current.currentSearchKeywords,
                currentSearchBrands = current.currentSearchBrands,
                currentSearchCategories = current.currentSearchCategories,
                searchText = current.searchText,
                searchSuggestions = current.searchSuggestions,
                searchHistory = current.searchHistory,
                cartBadgeCount = current.cartBadgeCount,
                notificationBadgeCount = current.notificationBadgeCount,
                searchResultCount = current.searchResultCount,
                showSearchResultCount = current.showSearchResultCount,
                sortKey = current.sortKey,
                availableSortKeys = current.availableSortKeys,
                selectedRefineFilters = current.selectedRefineFilters,
            )
        }
    }
}
