/*
 * Models the product search results screen as a sealed state tree: two states without data (Idle,
 * Loading) and three Stable data classes (Paging, Refreshing, Displaying) that repeat the same
 * seventeen fields. The top-level extensions move data between the Stable variants. copyWith edits
 * fields but keeps the current variant, toPaging switches to Paging with every field unchanged,
 * and toDisplaying switches to Displaying and lets most fields be replaced. A field added to
 * Stable must also be passed in toPaging and toDisplaying, since those build new objects by
 * constructor; if the field has a default, they would otherwise reset it.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.melravel.app.modules.growthVerse.favorite.uiObject.GvFavoriteProductCode
import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductSortKey
import com.melravel.app.modules.growthVerse.search.uiObject.ProductGridColumnType
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.RefineSearchFilters
import com.melravel.app.stateMachine.feature.search.searchProductsResult.SearchProductsResultState.Stable
import com.melravel.libs.core.uiObject.TcFavoriteState
import com.melravel.libs.ui.stateManagement.TcState

/**
 * Returns the same concrete variant it is called on, so a Paging stays Paging and a Refreshing
 * stays Refreshing. Every parameter defaults to the receiver's current value, so only the fields
 * passed change. For example, a Displaying with 20 products and cartBadgeCount 0, given
 * copyWith(cartBadgeCount = 3), yields a Displaying with the same 20 products and a badge of 3.
 * Use toPaging or toDisplaying when the variant itself must change.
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
    // No else branch is needed because Stable is sealed and has exactly these three data class
    // subtypes, so a new Stable subtype fails to compile here until it gets its own branch. Each
    // branch calls that class's generated copy, which is shallow, so lists and maps are shared
    // with the previous state rather than duplicated.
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
 * Moves any Stable variant into Paging and carries all seventeen fields over unchanged, so the
 * loaded products and filters stay in state while paging. Called on a Paging, it returns an equal
 * but new instance.
 */
fun Stable.toPaging(): Stable.Paging {
    // There are no parameters, so any change needed along with the switch has to be made with
    // copyWith on the result.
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
 * Always returns Displaying, even when called on a Displaying, and lets the caller replace most
 * fields in one step; fields not passed keep the receiver's values. For example, a Paging with 20
 * products called as toDisplaying(products = fortyProducts, searchResultCount = 120) returns a
 * Displaying with those 40 products and a count of 120, with sort key, filters and badges copied
 * from the Paging. The parameter order differs from the constructor's, since searchHistory comes
 * last, so pass arguments by name.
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

/**
 * Idle and Loading carry no data, so the copy and conversion helpers exist only for Stable. A when
 * over this interface must cover Idle, Loading and either Stable as a whole or its three data
 * classes.
 */
sealed interface SearchProductsResultState : TcState {

    /*
     * * 상품 검색 결과 화면의 초기 상태다.
     */
    data object Idle : SearchProductsResultState

    /*
     * * 검색 결과를 불러오는 중인 상태다.
     */
    data object Loading : SearchProductsResultState

    /*
     * * 검색 결과 데이터를 가진 상태들의 공통 인터페이스다.
     */
    sealed interface Stable : SearchProductsResultState {
        /**
         * Stored apart from searchText, so the two can differ. Refreshing is the only variant
         * whose constructor gives this no default, so building a Refreshing requires a keyword.
         */
        val keyWord: String
        /**
         * None of the helpers here merge or de-duplicate this list, so a caller that adds a page
         * must build the combined list itself and pass it in.
         */
        val products: List<GvProduct>
        /**
         * Keyed by String and passed through whole by every helper. To update one entry, pass a
         * new map, such as the old map plus the changed pair, through copyWith or toDisplaying.
         */
        val favoriteStateMap: Map<String, TcFavoriteState<GvFavoriteProductCode>>
        /**
         * Also the source of triggerLoadWhenFit below. It defaults to TwoColumn, and toDisplaying
         * has no parameter for it, so a layout switch must go through copyWith.
         */
        val columnType: ProductGridColumnType
        /**
         * One of three parallel lists, with brands and categories below, that copyWith and
         * toDisplaying can each replace on their own; all three start empty in every variant's
         * defaults.
         */
        val currentSearchKeywords: List<String>
        val currentSearchBrands: List<String>
        val currentSearchCategories: List<String>
        /**
         * Only copyWith or a constructor can change this; toDisplaying takes no parameter for it.
         */
        val searchText: String
        val searchSuggestions: List<String>
        /**
         * Unlike searchText and searchSuggestions, this list can be replaced through toDisplaying,
         * where it is the last parameter.
         */
        val searchHistory: List<String>
        /**
         * Both badge counts are plain Ints that default to 0, and this file applies no range check
         * to either.
         */
        val cartBadgeCount: Int
        val notificationBadgeCount: Int
        /**
         * Held apart from products.size, so it can differ from the number of loaded items, for
         * example 120 while the list holds 20. Whether it appears depends on
         * showSearchResultCount, not on the count being nonzero.
         */
        val searchResultCount: Int
        val showSearchResultCount: Boolean
        /**
         * Defaults to GvProductSortKey.default and is set on its own, separately from
         * availableSortKeys.
         */
        val sortKey: GvProductSortKey
        /**
         * Defaults to every GvProductSortKey entry, in declaration order.
         */
        val availableSortKeys: List<GvProductSortKey>
        /**
         * Defaults to a new RefineSearchFilters() built with its own defaults.
         */
        val selectedRefineFilters: RefineSearchFilters

        /*
         * * 열 타입에 따라 결정되는 추가 로드 트리거 여부다.
         */
        val triggerLoadWhenFit: Boolean
            get() = columnType.triggerLoadWhenFit

        /*
         * * 추가 페이지를 불러오는 중인 상태다.
         */
        data class Paging(
            override val keyWord: String = "",
            override val products: List<GvProduct> = emptyList(),
            override val favoriteStateMap: Map<String, TcFavoriteState<GvFavoriteProductCode>> = emptyMap(),
            override val columnType: ProductGridColumnType = ProductGridColumnType.TwoColumn,
            override val currentSearchKeywords: List<String> = emptyList(),
            override val currentSearchBrands: List<String> = emptyList(),
            override val currentSearchCategories: List<String> = emptyList(),
            override val searchText: String = "",
            override val searchSuggestions: List<String> = emptyList(),
            override val searchHistory: List<String> = emptyList(),
            override val cartBadgeCount: Int = 0,
            override val notificationBadgeCount: Int = 0,
            override val searchResultCount: Int = 0,
            override val showSearchResultCount: Boolean = false,
            override val sortKey: GvProductSortKey = GvProductSortKey.default,
            override val availableSortKeys: List<GvProductSortKey> = GvProductSortKey.entries,
            override val selectedRefineFilters: RefineSearchFilters = RefineSearchFilters()
        ) : Stable

        /*
         * * 검색 결과를 다시 불러오는 중인 상태다.
         */
        data class Refreshing(
            override val keyWord: String,
            override val products: List<GvProduct> = emptyList(),
            override val favoriteStateMap: Map<String, TcFavoriteState<GvFavoriteProductCode>> = emptyMap(),
            override val columnType: ProductGridColumnType = ProductGridColumnType.TwoColumn,
            override val currentSearchKeywords: List<String> = emptyList(),
            override val currentSearchBrands: List<String> = emptyList(),
            override val currentSearchCategories: List<String> = emptyList(),
            override val searchText: String = "",
            override val searchSuggestions: List<String> = emptyList(),
            override val searchHistory: List<String> = emptyList(),
            override val cartBadgeCount: Int = 0,
            override val notificationBadgeCount: Int = 0,
            override val searchResultCount: Int = 0,
            override val showSearchResultCount: Boolean = false,
            override val sortKey: GvProductSortKey = GvProductSortKey.default,
            override val availableSortKeys: List<GvProductSortKey> = GvProductSortKey.entries,
            override val selectedRefineFilters: RefineSearchFilters = RefineSearchFilters()
        ) : Stable

        /*
         * * 기본 검색 결과 표시 상태다.
         */
        data class Displaying(
            override val keyWord: String = "",
            override val products: List<GvProduct> = emptyList(),
            override val favoriteStateMap: Map<String, TcFavoriteState<GvFavoriteProductCode>> = emptyMap(),
            override val columnType: ProductGridColumnType = ProductGridColumnType.TwoColumn,
            override val currentSearchKeywords: List<String> = emptyList(),
            override val currentSearchBrands: List<String> = emptyList(),
            override val currentSearchCategories: List<String> = emptyList(),
            override val searchText: String = "",
            override val searchSuggestions: List<String> = emptyList(),
            override val searchHistory: List<String> = emptyList(),
            override val cartBadgeCount: Int = 0,
            override val notificationBadgeCount: Int = 0,
            override val searchResultCount: Int = 0,
            override val showSearchResultCount: Boolean = false,
            override val sortKey: GvProductSortKey = GvProductSortKey.default,
            override val availableSortKeys: List<GvProductSortKey> = GvProductSortKey.entries,
            override val selectedRefineFilters: RefineSearchFilters = RefineSearchFilters()
        ) : Stable
    }
}
