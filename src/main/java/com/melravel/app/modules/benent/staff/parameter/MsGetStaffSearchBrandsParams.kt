/*
 * Holds brand codes for a staff search; as a Set it collapses duplicates.
 */
package com.melravel.app.modules.benent.staff.parameter

import com.melravel.libs.core.parameter.TcParameter

data class MsGetStaffSearchBrandsParams(
    internal val brandCodes: Set<String>
) : TcParameter
