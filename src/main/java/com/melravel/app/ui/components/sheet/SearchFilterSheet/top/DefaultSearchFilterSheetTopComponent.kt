/*
 * Turns each user interaction on the filter sheet's top section into a
 * SearchFilterSheetTopComponentEvent and hands it to the onEmit callback given at construction.
 * Back and the brand, category and color filter clicks become Navigation events, while clear,
 * search and value changes become Action events. The class keeps no state of its own: it exposes
 * the injected RefineSearchSheetState flow unchanged, and lifecycle and other ComponentContext
 * members are delegated to the given context.
 */
package com.melravel.app.ui.components.sheet.SearchFilterSheet.top

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductIconFilter
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductReleaseDate
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductStockStatus
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.RefineSearchSheetState
import com.melravel.app.ui.components.sheet.SearchFilterSheet.top.SearchFilterSheetTopComponentEvent.Action
import com.melravel.app.ui.components.sheet.SearchFilterSheet.top.SearchFilterSheetTopComponentEvent.Navigation
import kotlinx.coroutines.flow.StateFlow

/**
 * Nothing here writes to state, so a changed filter shows in the UI only after the onEmit owner
 * updates the flow it passed in.
 */
class DefaultSearchFilterSheetTopComponent(
    context: ComponentContext,
    private val onEmit : (SearchFilterSheetTopComponentEvent) -> Unit,
    override val state: StateFlow<RefineSearchSheetState>,
) : SearchFilterSheetTopComponent.Base() , ComponentContext by context {
    override fun onBackClicked() {
        onEmit(Navigation.Back)
    }

    override fun onBrandFilterClicked() {
        onEmit(Navigation.ToBrandFilter)
    }

    override fun onCategoryFilterClicked() {
        onEmit(Navigation.ToCategoryFilter)
    }

    override fun onColorFilterClicked() {
        onEmit(Navigation.ToColorFilter)
    }

    override fun onClearClicked() {
        onEmit(Action.Clear)
    }

    override fun onSearchClicked() {
        onEmit(Action.Search)
    }

    override fun onSalesTypeChanged(salesType: GvProductIconFilter) {
        onEmit(Action.UpdateSalesType(salesType))
    }

    override fun onPriceRangeChanged(
        minPrice: Int,
        maxPrice: Int
    ) {
        // Both bounds are forwarded exactly as received, so any ordering or range rule between
        // minPrice and maxPrice has to be kept by the caller or the event handler.
        onEmit(Action.UpdatePriceRange(minPrice, maxPrice))
    }

    override fun onReleaseDateChanged(releaseDate: GvProductReleaseDate) {
        onEmit(Action.UpdateReleaseDate(releaseDate))
    }

    override fun onStockStatusChanged(stockStatus: GvProductStockStatus) {
        onEmit(Action.UpdateStockStatus(stockStatus))
    }
}
