/*
 * Defines the closed set of inputs the coordinate filter sheet's state machine accepts: plain
 * commands to retry, load more staff, run the search or clear filters, plus UpdateFilter variants
 * that each carry one new filter value.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheet

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateBodyTypeKey
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateHeightKey
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSortKey
import com.melravel.libs.ui.stateManagement.TcAction

sealed interface CoordinateFilterSheetAction : TcAction {
    data object Retry : CoordinateFilterSheetAction
    data object LoadMoreStaff : CoordinateFilterSheetAction
    data object ExecuteSearch : CoordinateFilterSheetAction
    data object ClearFilters : CoordinateFilterSheetAction

    /**
     * Nesting the six filter edits under one sealed subtype lets a handler match all of them in a
     * single branch before telling them apart.
     */
    sealed interface UpdateFilter : CoordinateFilterSheetAction {
        data class Keyword(val keyword: String) : UpdateFilter
        data class Brands(val brandCodes: Set<String>) : UpdateFilter
        /**
         * The nullable code lets this update carry no staff at all, unlike the other filter
         * values, which are always present.
         */
        data class Staff(val staffCode: String?) : UpdateFilter
        data class Height(val heightKey: MsCoordinateHeightKey) : UpdateFilter
        data class BodyType(val bodyTypeKey: MsCoordinateBodyTypeKey) : UpdateFilter
        data class Sort(val sortKey: MsCoordinateSortKey) : UpdateFilter
    }
}
