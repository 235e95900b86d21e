/*
 * A concrete sort-selection component that turns user callbacks into events and hands them to the
 * onEmit function its creator supplies. It delegates the ComponentContext members to the given
 * context and holds no state beyond its constructor values.
 */
package com.melravel.app.ui.components.sheet.coordinateFilterSheet.sortFilter

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSortKey

class DefaultCoordinateFilterSheetSortSelectionComponent(
    context: ComponentContext,
    currentSortKey: MsCoordinateSortKey,
    availableSorts: List<MsCoordinateSearchCategory.Sort.ExSelect>,
    private val onEmit: (CoordinateFilterSheetSortSelectionComponentEvent) -> Unit,
) :
    CoordinateFilterSheetSortSelectionComponent.Base(
        currentSortKey = currentSortKey,
        availableSorts = availableSorts,
    ),
    ComponentContext by context
{

    override fun onBackClicked() {
        onEmit(CoordinateFilterSheetSortSelectionComponentEvent.Navigation.Back)
    }

    override fun onSortSelected(sort: MsCoordinateSearchCategory.Sort.ExSelect) {
        // Sends only sort.key, and currentSortKey is a val that is never updated, so picking the
        // sort that is already active still emits ApplyFilter.
        onEmit(CoordinateFilterSheetSortSelectionComponentEvent.ApplyFilter(sortKey = sort.key))
    }

}
