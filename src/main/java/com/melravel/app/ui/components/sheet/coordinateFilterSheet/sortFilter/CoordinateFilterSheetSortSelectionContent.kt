/*
 * Renders the sort-selection sheet from a Base component, showing one row for each available sort
 * and passing back and row clicks to the component's UI callbacks.
 */
package com.melravel.app.ui.components.sheet.coordinateFilterSheet.sortFilter

import androidx.compose.runtime.Composable
import com.melravel.app.ui.common.listItem.dropDown.MsDropDownItem
import com.melravel.app.ui.common.sheet.MsSelectionSheetLayout

@Composable
fun CoordinateFilterSheetSortSelectionContent(
    component: CoordinateFilterSheetSortSelectionComponent.Base
) {

    // A row is shown as selected when its key equals currentSortKey, so no row is marked if
    // nothing matches, and every row that shares that key is marked.
    MsSelectionSheetLayout(
        "並び順",
        true,
        onBackClick = component::onBackClicked,
        centerContent = {

            component.availableSorts.forEach { item ->

                MsDropDownItem(
                    item = item,
                    displayLabel = { it.key.label },
                    isSelected = item.key == component.currentSortKey,
                    onClick = { component.onSortSelected(it) },
                )

            }

        },
    )

}
