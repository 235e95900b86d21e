/*
 * Renders the height sheet as a titled selection layout with a back button. It lists one dropdown
 * row per available height, in list order, and routes each tap back into the component.
 */
package com.melravel.app.ui.components.sheet.coordinateFilterSheet.heightFilter

import androidx.compose.runtime.Composable
import com.melravel.app.ui.common.listItem.dropDown.MsDropDownItem
import com.melravel.app.ui.common.sheet.MsSelectionSheetLayout
import com.melravel.app.ui.styles.MsAppTheme

@Composable
fun CoordinateFilterSheetHeightSelectionContent(component: CoordinateFilterSheetHeightSelectionComponent.Base) {

    MsSelectionSheetLayout(
        title = "身長",
        canBack = true,
        onBackClick = component::onBackClicked,
        centerContent = {
        component.availableHeights.forEach { select ->
            MsDropDownItem(
                item = select,
                displayLabel = {
                    it.key.label
                },
                isSelected = select.key == component.currentHeightKey,
                fontFamily = MsAppTheme.typography.customFont.poppinsRegular,
                onClick = {
                    component.onHeightSelected(it)
                }
            )
        }
    })
}
