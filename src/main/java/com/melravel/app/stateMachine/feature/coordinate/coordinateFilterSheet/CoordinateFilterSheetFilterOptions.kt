/*
 * Holds the choices the filter sheet can offer, one list per category, each typed to that
 * category's ExSelect entries.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheet

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory

/**
 * Every list defaults to empty, so a bare CoordinateFilterSheetFilterOptions() offers no choices
 * in any category.
 */
data class CoordinateFilterSheetFilterOptions(
    val brands: List<MsCoordinateSearchCategory.Brand.ExSelect> = emptyList(),
    val heights: List<MsCoordinateSearchCategory.CoordinateHeight.ExSelect> = emptyList(),
    val bodyTypes: List<MsCoordinateSearchCategory.BodyType.ExSelect> = emptyList(),
    val sortKeys: List<MsCoordinateSearchCategory.Sort.ExSelect> = emptyList(),
    val staffs: List<MsCoordinateSearchCategory.Staff.ExSelect> = emptyList()
)
