/*
 * Turns each UI callback into exactly one CoordinateFilterSheetTopComponentEvent passed to onEmit,
 * leaving every reaction, including navigation and state changes, to whoever built the component.
 * The state flow comes from that same caller and is exposed unchanged. Decompose context features
 * such as lifecycle are delegated to the given ComponentContext.
 */
package com.melravel.app.ui.components.sheet.coordinateFilterSheet.top

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheet.CoordinateFilterSheetState
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds no mutable state of its own. Repeated clicks emit the same event each time, and nothing
 * here removes duplicates.
 */
class DefaultCoordinateFilterSheetTopComponent(
    context: ComponentContext,
    private val onEmit: (CoordinateFilterSheetTopComponentEvent) -> Unit,
    override val state: StateFlow<CoordinateFilterSheetState>
): CoordinateFilterSheetTopComponent.Base(), ComponentContext by context {

    override fun onBackClicked() {
        onEmit(CoordinateFilterSheetTopComponentEvent.Navigation.Back)
    }

    override fun onBrandFilterClicked() {
        onEmit(CoordinateFilterSheetTopComponentEvent.Navigation.ToBrandFilter)
    }

    override fun onHeightFilterClicked() {
        onEmit(CoordinateFilterSheetTopComponentEvent.Navigation.ToHeightFilter)
    }

    override fun onBodyTypeFilterClicked() {
        onEmit(CoordinateFilterSheetTopComponentEvent.Navigation.ToBodyTypeFilter)
    }

    override fun onSortFilterClicked() {
        onEmit(CoordinateFilterSheetTopComponentEvent.Navigation.ToSortFilter)
    }

    override fun onStaffFilterClicked() {
        onEmit(CoordinateFilterSheetTopComponentEvent.Navigation.ToStaffFilter)
    }

    /**
     * The keyword is forwarded as-is, so an empty string still produces an UpdateKeyword event.
     */
    override fun onKeywordChanged(keyword: String) {
        onEmit(CoordinateFilterSheetTopComponentEvent.Action.UpdateKeyword(keyword))
    }

    override fun onClearClicked() {
        onEmit(CoordinateFilterSheetTopComponentEvent.Action.Clear)
    }

    override fun onSearchClicked() {
        onEmit(CoordinateFilterSheetTopComponentEvent.Action.Search)
    }
}
