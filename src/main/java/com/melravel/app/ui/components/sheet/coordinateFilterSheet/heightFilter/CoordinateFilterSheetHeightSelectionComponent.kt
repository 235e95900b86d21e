/*
 * Defines the height-selection sheet's contract. Base holds the current height key and the
 * selectable heights for rendering. UI declares the back and select actions that the composable
 * calls and an implementation handles.
 */
package com.melravel.app.ui.components.sheet.coordinateFilterSheet.heightFilter

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateHeightKey
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.libs.ui.navigation.base.TcComponent

interface CoordinateFilterSheetHeightSelectionComponent : TcComponent {

    /**
     * Base joins both roles, so one object supplies the composable's data and handles its taps.
     */
    abstract class Base(
        internal val currentHeightKey: MsCoordinateHeightKey,
        internal val availableHeights: List<MsCoordinateSearchCategory.CoordinateHeight.ExSelect>
    ) : CoordinateFilterSheetHeightSelectionComponent, UI

    interface UI : CoordinateFilterSheetHeightSelectionComponent
    {
        fun onBackClicked()

        fun onHeightSelected(height : MsCoordinateSearchCategory.CoordinateHeight.ExSelect)
    }
}
