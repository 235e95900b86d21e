/*
 * Holds the same single condition field as MsSearchCoordinatesParams, yet the two never compare
 * equal because data class equals also checks the class.
 */
package com.melravel.app.modules.benent.coordinate.parameter

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCondition
import com.melravel.libs.core.parameter.TcParameter

data class MsSetUpCoordinateSearchParams(
    internal val condition: MsCoordinateSearchCondition,
) : TcParameter
