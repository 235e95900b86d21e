package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.melravel.app.modules.growthVerse.favorite.uiObject.GvFavoriteProductCode
import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductSortKey
import com.melravel.app.modules.growthVerse.search.uiObject.ProductGridColumnType
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.RefineSearchFilters
import com.melravel.app.stateMachine.feature.search.searchProductsResult.SearchProductsResultState.Stable
import com.melravel.libs.core.uiObject.TcFavoriteState

/**
 * Returns the same subtype it is called on, with every field defaulting to its current value. A
 * Refreshing state stays Refreshing and only the named fields change. To switch subtype, use
 * toPaging or toDisplaying instead.
 */
fun Stable.copyWith(
    keyWord: String = this.keyWord,
    products: List<GvProduct> = this.products,
    favoriteStateMap: Map<String, TcFavoriteState<GvFavoriteProductCode>> = this.favoriteStateMap,
    columnType: ProductGridColumnType = this.columnType,
    currentSearchKeywords: List<String> = this.currentSearchKeywords,
    currentSearchBrands: List<String> = this.currentSearchBrands,
    currentSearchCategories: List<String> = this.currentSearchCategories,
    searchText: String = this.searchText,
    searchSuggestions: List<String> = this.searchSuggestions,
    searchHistory: List<String> = this.searchHistory,
    cartBadgeCount: Int = this.cartBadgeCount,
    notificationBadgeCount: Int = this.notificationBadgeCount,
    searchResultCount: Int = this.searchResultCount,
    showSearchResultCount: Boolean = this.showSearchResultCount,
    sortKey: GvProductSortKey = this.sortKey,
    availableSortKeys: List<GvProductSortKey> = this.availableSortKeys,
    selectedRefineFilters: RefineSearchFilters = this.selectedRefineFilters
): Stable {
    // The when has no else branch, so adding a Stable subtype fails to compile here until it gets
    // its own branch.
    return when (this) {
        is Stable.Displaying -> copy(
            keyWord = keyWord,
            products = products,
            favoriteStateMap = favoriteStateMap,
            columnType = columnType,
            currentSearchKeywords = currentSearchKeywords,
            currentSearchBrands = currentSearchBrands,
            currentSearchCategories = currentSearchCategories,
            searchText = searchText,
            searchSuggestions = searchSuggestions,
            searchHistory = searchHistory,
            cartBadgeCount = cartBadgeCount,
            notificationBadgeCount = notificationBadgeCount,
            searchResultCount = searchResultCount,
            showSearchResultCount = showSearchResultCount,
            sortKey = sortKey,
            availableSortKeys = availableSortKeys,
            selectedRefineFilters = selectedRefineFilters
        )

        is Stable.Refreshing -> copy(
            keyWord = keyWord,
            products = products,
            favoriteStateMap = favoriteStateMap,
            columnType = columnType,
            currentSearchKeywords = currentSearchKeywords,
            currentSearchBrands = currentSearchBrands,
            currentSearchCategories = currentSearchCategories,
            searchText = searchText,
            searchSuggestions = searchSuggestions,
            searchHistory = searchHistory,
            cartBadgeCount = cartBadgeCount,
            notificationBadgeCount = notificationBadgeCount,
            searchResultCount = searchResultCount,
            showSearchResultCount = showSearchResultCount,
            sortKey = sortKey,
            availableSortKeys = availableSortKeys,
            selectedRefineFilters = selectedRefineFilters
        )

        is Stable.Paging -> copy(
            keyWord = keyWord,
            products = products,
            favoriteStateMap = favoriteStateMap,
            columnType = columnType,
            currentSearchKeywords = currentSearchKeywords,
            currentSearchBrands = currentSearchBrands,
            currentSearchCategories = currentSearchCategories,
            searchText = searchText,
            searchSuggestions = searchSuggestions,
            searchHistory = searchHistory,
            cartBadgeCount = cartBadgeCount,
            notificationBadgeCount = notificationBadgeCount,
            searchResultCount = searchResultCount,
            showSearchResultCount = showSearchResultCount,
            sortKey = sortKey,
            availableSortKeys = availableSortKeys,
            selectedRefineFilters = selectedRefineFilters
        )
    }
}

/**
 * Carries every field over unchanged, so only the subtype differs. Called on a Paging state, it
 * returns a new Paging with equal fields.
 */
fun Stable.toPaging(): Stable.Paging {
    return Stable.Paging(
        keyWord = this.keyWord,
        products = this.products,
        favoriteStateMap = this.favoriteStateMap,
        columnType = this.columnType,
        currentSearchKeywords = this.currentSearchKeywords,
        currentSearchBrands = this.currentSearchBrands,
        currentSearchCategories = this.currentSearchCategories,
        searchText = this.searchText,
        searchSuggestions = this.searchSuggestions,
        searchHistory = this.searchHistory,
        cartBadgeCount = this.cartBadgeCount,
        notificationBadgeCount = this.notificationBadgeCount,
        searchResultCount = this.searchResultCount,
        showSearchResultCount = this.showSearchResultCount,
        sortKey = this.sortKey,
        availableSortKeys = this.availableSortKeys,
        selectedRefineFilters = this.selectedRefineFilters
    )
}

/**
 * Moves any Stable subtype, including Paging and Refreshing, into Displaying. Unlike copyWith, it
 * takes no parameters for columnType, searchText or searchSuggestions. To change those, call
 * copyWith on the result. Products replaces the list outright rather than appending, so after
 * paging the caller must pass the full combined list. For example, passing only a 20-item page to
 * a state holding 40 leaves 20.
 */
fun Stable.toDisplaying(
    keyWord: String = this.keyWord,
    products: List<GvProduct> = this.products,
    favoriteStateMap: Map<String, TcFavoriteState<GvFavoriteProductCode>> = this.favoriteStateMap,
    currentSearchKeywords: List<String> = this.currentSearchKeywords,
    currentSearchBrands: List<String> = this.currentSearchBrands,
    currentSearchCategories: List<String> = this.currentSearchCategories,
    cartBadgeCount: Int = this.cartBadgeCount,
    notificationBadgeCount: Int = this.notificationBadgeCount,
    searchResultCount: Int = this.searchResultCount,
    showSearchResultCount: Boolean = this.showSearchResultCount,
    sortKey: GvProductSortKey = this.sortKey,
    availableSortKeys: List<GvProductSortKey> = this.availableSortKeys,
    selectedRefineFilters: RefineSearchFilters = this.selectedRefineFilters,
    searchHistory: List<String> = this.searchHistory
): Stable.Displaying {
    // columnType, searchText, searchSuggestions 는 기존 상태 유지
    return Stable.Displaying(
        keyWord = keyWord,
        products = products,
        favoriteStateMap = favoriteStateMap,
        columnType = this.columnType,
        currentSearchKeywords = currentSearchKeywords,
        currentSearchBrands = currentSearchBrands,
        currentSearchCategories = currentSearchCategories,
        searchText = this.searchText,
        searchSuggestions = this.searchSuggestions,
        searchHistory = searchHistory,
        cartBadgeCount = cartBadgeCount,
        notificationBadgeCount = notificationBadgeCount,
        searchResultCount = searchResultCount,
        showSearchResultCount = showSearchResultCount,
        sortKey = sortKey,
        availableSortKeys = availableSortKeys,
        selectedRefineFilters = selectedRefineFilters
    )
}
