/*
 * Wraps one MsCoordinateSearchCondition as a TcParameter, and its equals, hashCode and copy depend
 * on that condition alone.
 */
package com.melravel.app.modules.benent.coordinate.parameter

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCondition
import com.melravel.libs.core.parameter.TcParameter

data class MsSearchCoordinatesParams(
    internal val condition: MsCoordinateSearchCondition,
) : TcParameter
