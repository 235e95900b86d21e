/*
 * Pairs a search condition with paging values, count 20 and offset 0 by default; because condition
 * comes last without a default, skipping the paging values needs named arguments.
 */
package com.melravel.app.modules.benent.coordinate.parameter

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCondition
import com.melravel.libs.core.parameter.TcParameter

data class MsGetCoordinatesParams(
    internal val count: Int = 20,
    internal val offset: Int = 0,
    internal val condition: MsCoordinateSearchCondition,
) : TcParameter
