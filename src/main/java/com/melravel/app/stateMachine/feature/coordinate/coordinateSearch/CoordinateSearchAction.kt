/*
 * Closed set of inputs for the coordinate search state machine: six actions each replace one
 * search condition (keyword, categories, brands, staff, sort or height), while Retry carries no
 * data.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateSearch

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.libs.ui.stateManagement.TcAction

sealed interface CoordinateSearchAction : TcAction {
    data class UpdateKeywordCondition(
        internal val keyword: String,
    ) : CoordinateSearchAction

    /**
     * Product categories and brands come as lists, so several can be chosen at once.
     */
    data class UpdateProductCategoryCondition(
        internal val productCategories: List<MsCoordinateSearchCategory.ProductCategory>,
    ) : CoordinateSearchAction

    data class UpdateBrandCondition(
        internal val brands: List<MsCoordinateSearchCategory.Brand>,
    ) : CoordinateSearchAction

    /**
     * Staff, sort and height are single nullable values, so null is a legal payload for each.
     */
    data class UpdateStaffCondition(
        internal val staff: MsCoordinateSearchCategory.Staff?,
    ) : CoordinateSearchAction

    data class UpdateSortCondition(
        internal val sort: MsCoordinateSearchCategory.Sort?,
    ) : CoordinateSearchAction

    data class UpdateCoordinateHeightCondition(
        internal val coordinateHeight: MsCoordinateSearchCategory.CoordinateHeight?,
    ) : CoordinateSearchAction

    data object Retry : CoordinateSearchAction
}
