/*
 * Holds the sort key for a staff search, which may be null.
 */
package com.melravel.app.modules.benent.staff.parameter

import com.melravel.libs.core.parameter.TcParameter

data class MsGetStaffSearchSortKeysParams(
    internal val sortKey: String?
) : TcParameter
