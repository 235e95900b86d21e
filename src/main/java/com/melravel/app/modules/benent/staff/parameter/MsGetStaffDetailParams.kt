/*
 * Holds the code that picks which staff member's detail to fetch.
 */
package com.melravel.app.modules.benent.staff.parameter

import com.melravel.libs.core.parameter.TcParameter

data class MsGetStaffDetailParams(
    internal val staffCode: String
) : TcParameter
