/*
 * Describes which screen header to draw as a closed set of immutable variants, each carrying its
 * own text, badge counts and click handlers. State flows in through constructor values and user
 * actions flow back out through the lambdas, so the header itself holds nothing to update. Every
 * variant must supply isTransparent: Transparent and BrandDetail default it to true, None fixes it
 * to false, and all others default to false. Because these are data classes, equality compares
 * lambdas by reference, so two instances built with fresh lambdas are never equal.
 */
package com.melravel.app.ui.common.header

import androidx.compose.foundation.pager.PagerState
import com.melravel.app.modules.growthVerse.search.uiObject.GvSearchTop
import com.melravel.app.modules.growthVerse.search.uiObject.ProductGridColumnType

/**
 * Sealed, so a when over MsHeaderType must cover every variant, including the nested Search ones,
 * to be exhaustive.
 */
sealed interface MsHeaderType {
    /**
     * Readable through the common interface, so callers can check transparency without matching on
     * the variant.
     */
    val isTransparent: Boolean

    /**
     * The label defaults to an empty string and the badge counts default to 0. The two click
     * handlers have no default, so every construction must pass them.
     */
    data class Default(
        internal val label: String = "",
        internal val notificationBadgeCount: Int = 0,
        internal val cartBadgeCount: Int = 0,
        internal val onNotificationClicked: () -> Unit,
        internal val onCartClicked: () -> Unit,
        override val isTransparent: Boolean = false,
    ) : MsHeaderType

    /**
     * Holds the same fields as Default, but onNotificationClicked and onCartClicked come before
     * the badge counts, so positional arguments must follow this order.
     */
    data class Menu(
        internal val label: String = "",
        internal val onNotificationClicked: () -> Unit,
        internal val onCartClicked: () -> Unit,
        internal val notificationBadgeCount: Int = 0,
        internal val cartBadgeCount: Int = 0,
        override val isTransparent: Boolean = false,
    ) : MsHeaderType

    /**
     * Carries no label. isTransparent defaults to true but can still be passed as false.
     */
    data class Transparent(
        internal val notificationBadgeCount: Int = 0,
        internal val cartBadgeCount: Int = 0,
        internal val onNotificationClicked: () -> Unit,
        internal val onCartClicked: () -> Unit,
        override val isTransparent: Boolean = true,
    ) : MsHeaderType

    /**
     * Handles for search, news and cart are required. Every other search callback defaults to a
     * no-op, so a caller can leave out the suggestion and history handling, while
     * showSearchSuggestAndHistory starts off false.
     */
    data class BrandDetail(
        val showSearchSuggestAndHistory: Boolean = false,
        val searchText: String = "",
        val onSearchTextChanged: (String) -> Unit = {},
        internal val onSearchClicked: () -> Unit,
        val onSearchFocusChanged: (Boolean) -> Unit = {},
        val searchSuggestions: List<String> = emptyList(),
        val searchHistory: List<String> = emptyList(),
        internal val onNewsClicked: () -> Unit,
        internal val onCartClicked: () -> Unit,
        internal val notificationBadgeCount: Int = 0,
        internal val cartBadgeCount: Int = 0,

        val onSuggestionClick: (String) -> Unit = {},
        val onSearchHistoryAllClearClick: () -> Unit = {},
        val onSearchHistoryClearClick: (String) -> Unit = {},
        val onSearchHistoryClick: (String) -> Unit = {},
        override val isTransparent: Boolean = true
    ) : MsHeaderType

    /**
     * The PagerState is a mutable Compose object held by reference, so any code given the same
     * instance observes one shared pager position. All callbacks default to no-ops.
     */
    data class SearchCoordinateAndStaff(
        internal val pagerState: PagerState,
        internal val notificationBadgeCount: Int = 0,
        internal val cartBadgeCount: Int = 0,
        internal val onNewsClicked: () -> Unit = {},
        internal val onCartClicked: () -> Unit = {},
        override val isTransparent: Boolean = false
    ) : MsHeaderType

    /**
     * A single instance with no data. Its isTransparent is fixed and cannot be set per use.
     */
    data object None : MsHeaderType {
        override val isTransparent: Boolean = false
    }

    /**
     * An is MsHeaderType.Search check matches all three variants below at once.
     */
    sealed interface Search : MsHeaderType {
        /**
         * searchText is passed in and every edit is reported through onSearchTextChanged, so the
         * caller owns the text.
         */
        data class KeyWordOnly(
            val searchText: String = "",
            val onSearchTextChanged: (String) -> Unit,
            val onNewsClicked: () -> Unit,
            val onCartClicked: () -> Unit,
            val notificationBadgeCount: Int = 0,
            val cartBadgeCount: Int = 0,
            val onClearClicked: () -> Unit = {},
            override val isTransparent: Boolean = false,
        ) : Search

        /**
         * A hot word picked from hotWordList is handed back whole to onHotWordClicked. Suggestion
         * and history entries are passed back as plain strings.
         */
        data class Top(
            val showKeywordSearchLayout: Boolean = false,
            val searchText: String = "",
            val searchSuggestions: List<String> = emptyList(),
            val searchHistory: List<String> = emptyList(),
            val onSearchTextChanged: (String) -> Unit,
            val onSearchClicked: () -> Unit = {},
            val onSearchFocusChanged: (Boolean) -> Unit = {},
            val onNewsClicked: () -> Unit,
            val onCartClicked: () -> Unit,
            val notificationBadgeCount: Int = 0,
            val cartBadgeCount: Int = 0,
            val onClearClicked: () -> Unit = {},
            val onSearchBrandClicked: () -> Unit = {},
            val onSearchCategoryClicked: () -> Unit = {},
            val hotWordList: List<GvSearchTop.HotWord> = emptyList(),
            val onHotWordClicked: (GvSearchTop.HotWord) -> Unit = {},
            val onSuggestionClick: (String) -> Unit = {},
            val onSearchHistoryAllClearClick: () -> Unit = {},
            val onSearchHistoryClearClick: (String) -> Unit = {},
            val onSearchHistoryClick: (String) -> Unit = {},
            override val isTransparent: Boolean = false,
        ) : Search

        /**
         * Every parameter has a default, so Result() builds with no arguments, showing a
         * two-column grid, a fixed sort label and a visible refine button. A removed brand or
         * category is reported by its string value.
         */
        data class Result(
            val showSearchSuggestAndHistory: Boolean = false,
            val searchText: String = "",
            val onSearchTextChanged: (String) -> Unit = {},
            val onSearchClicked: () -> Unit = {},
            val onSearchFocusChanged: (Boolean) -> Unit = {},
            val searchSuggestions: List<String> = emptyList(),
            val searchHistory: List<String> = emptyList(),
            val notificationBadgeCount: Int = 0,
            val cartBadgeCount: Int = 0,
            val searchResultCount: Int = 0,
            val showSearchResultCount: Boolean = false,
            val sortLabel: String = "おすすめ順",
            val columnType: ProductGridColumnType = ProductGridColumnType.TwoColumn,
            val showRefineButton: Boolean = true,
            val currentSearchBrands: List<String> = emptyList(),
            val currentSearchCategories: List<String> = emptyList(),
            val onRemoveCurrentBrand: (String) -> Unit = {},
            val onRemoveCurrentCategory: (String) -> Unit = {},
            val onClearClicked: () -> Unit = {},

            val onNewsClicked: () -> Unit = {},
            val onCartClicked: () -> Unit = {},
            val onSearchByBrandClicked: () -> Unit = {},
            val onSearchByCategoryClicked: () -> Unit = {},
            val onRefineSearchClicked: () -> Unit = {},
            val onDisplaySwitchingClicked: () -> Unit = {},
            val onSortClicked: () -> Unit = {},

            val onSuggestionClick: (String) -> Unit = {},
            val onSearchHistoryAllClearClick: () -> Unit = {},
            val onSearchHistoryClearClick: (String) -> Unit = {},
            val onSearchHistoryClick: (String) -> Unit = {},

            override val isTransparent: Boolean = false,
        ) : Search
    }
}
