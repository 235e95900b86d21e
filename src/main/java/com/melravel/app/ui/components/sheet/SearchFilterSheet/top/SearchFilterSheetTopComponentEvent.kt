/*
 * Defines the closed set of events the filter sheet's top component can emit, split into
 * Navigation (going back or opening a brand, category or color sub-filter) and Action (changing,
 * clearing or applying filters). Since both levels are sealed, a when over them can be exhaustive,
 * and adding a case makes every such when handle it.
 */
package com.melravel.app.ui.components.sheet.SearchFilterSheet.top

import com.melravel.app.modules.growthVerse.search.uiObject.GvProductIconFilter
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductReleaseDate
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductStockStatus

sealed interface SearchFilterSheetTopComponentEvent {
    sealed interface Navigation : SearchFilterSheetTopComponentEvent {
        data object Back : Navigation
        data object ToBrandFilter : Navigation
        data object ToCategoryFilter : Navigation
        data object ToColorFilter : Navigation
    }
    sealed interface Action : SearchFilterSheetTopComponentEvent {
        data class UpdateSalesType(val salesType : GvProductIconFilter) : Action
        data class UpdatePriceRange(val minPrice: Int, val maxPrice: Int): Action
        data class UpdateReleaseDate(val releaseDate: GvProductReleaseDate): Action
        data class UpdateStockStatus(val stockStatus: GvProductStockStatus): Action

        /**
         * Clear and Search carry no payload, so each is a single data object rather than a class
         * with fields.
         */
        data object Clear : Action
        data object Search : Action
    }
}
