/*
 * Holds the lower and upper height bounds for a staff search; either bound may be null.
 */
package com.melravel.app.modules.benent.staff.parameter

import com.melravel.libs.core.parameter.TcParameter

data class MsGetStaffSearchStaffHeightsParams(
    internal val fromStaffHeight: Int?,
    internal val toStaffHeight: Int?,
) : TcParameter
