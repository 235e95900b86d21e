/*
 * Holds the coordinate filter choices as one immutable value; changes go through copy, and clear
 * drops every choice by returning a default instance.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheet

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateBodyTypeKey
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateHeightKey
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSortKey

/**
 * By default brandCodes holds a single null entry rather than being empty, so cleared filters
 * still carry one brand code.
 */
data class CoordinateFilterSheetFilters(
    val keyword: String = "",
    val brandCodes: Set<String?> = setOf(null),
    val heightKey: MsCoordinateHeightKey = MsCoordinateHeightKey.default,
    val bodyTypeKey: MsCoordinateBodyTypeKey = MsCoordinateBodyTypeKey.default,
    val sortKey: MsCoordinateSortKey = MsCoordinateSortKey.default,
    val staffCode: String? = null
) {
    // Returns a fresh instance with every filter reset to its default.
    fun clear(): CoordinateFilterSheetFilters = CoordinateFilterSheetFilters()
}
