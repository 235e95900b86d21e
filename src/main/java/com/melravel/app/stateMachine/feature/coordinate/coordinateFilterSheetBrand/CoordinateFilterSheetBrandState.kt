/*
 * State of the brand filter sheet: Idle until the list is loaded, then Stable.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheetBrand

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.libs.ui.stateManagement.TcState

sealed interface CoordinateFilterSheetBrandState : TcState {
    data object Idle : CoordinateFilterSheetBrandState
    /**
     * Holds every brand with its selection flag; an entry with a null brand code stands for all
     * brands.
     */
    data class Stable(val brands: List<MsCoordinateSearchCategory.Brand.ExSelect>) : CoordinateFilterSheetBrandState
}
