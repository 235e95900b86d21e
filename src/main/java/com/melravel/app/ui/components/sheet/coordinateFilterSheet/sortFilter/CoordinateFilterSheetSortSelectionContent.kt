package com.melravel.app.ui.components.sheet.coordinateFilterSheet.sortFilter

import androidx.compose.runtime.Composable
import com.melravel.app.ui.common.listItem.dropDown.MsDropDownItem
import com.melravel.app.ui.common.sheet.MsSelectionSheetLayout

@Composable
fun CoordinateFilterSheetSortSelectionContent(
    component: CoordinateFilterSheetSortSelectionComponent.Base
) {

    // Each option becomes one row. A row counts as selected when its key equals currentSortKey, so
    // no row is marked if that key is absent and several are if keys repeat.
    MsSelectionSheetLayout(
        "並び順",
        true,
        onBackClicked = component::onBackClicked,
        listContent = {

            component.availableSorts.forEach { item ->

                MsDropDownItem(
                    item = item,
                    label = { it.key.label },
                    selected = item.key == component.currentSortKey,
                    action = { component.onSortSelected(it) },
                )

            }

        },
    )

}
