/*
 * Actions sent to the brand filter sheet: Select toggles one brand or picks the all-brands entry,
 * and Clear returns to all-brands.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheetBrand

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.libs.ui.stateManagement.TcAction

sealed interface CoordinateFilterSheetBrandAction : TcAction {
    data class Select(val brand: MsCoordinateSearchCategory.Brand.ExSelect): CoordinateFilterSheetBrandAction
    data object Clear : CoordinateFilterSheetBrandAction
}
