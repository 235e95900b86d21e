/*
 * Implements the height sheet by turning each user action into an event for the onEmit callback.
 * Navigation and applying the filter are left to whoever created the component. ComponentContext
 * calls go to the given context.
 */
package com.melravel.app.ui.components.sheet.coordinateFilterSheet.heightFilter

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateHeightKey
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory

class DefaultCoordinateFilterSheetHeightSelectionComponent(
    context: ComponentContext,
    currentHeightKey: MsCoordinateHeightKey,
    availableHeights: List<MsCoordinateSearchCategory.CoordinateHeight.ExSelect>,
    private val onEmit: (CoordinateFilterSheetHeightSelectionComponentEvent) -> Unit
) : CoordinateFilterSheetHeightSelectionComponent.Base(currentHeightKey, availableHeights),
    ComponentContext by context {

    override fun onBackClicked() {
        onEmit(CoordinateFilterSheetHeightSelectionComponentEvent.Navigation.Back)
    }
    override fun onHeightSelected(height: MsCoordinateSearchCategory.CoordinateHeight.ExSelect) {
       // Only the chosen entry's key is passed on, not the whole ExSelect object.
       onEmit(
            CoordinateFilterSheetHeightSelectionComponentEvent.ApplyFilter(
                heightKey = height.key
            )
        )
    }
}
