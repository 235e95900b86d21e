/*
 * Carries paging and filter input for a staff list fetch; passing only condition yields count 20
 * at offset 0.
 */
package com.melravel.app.modules.benent.staff.parameter

import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCondition
import com.melravel.libs.core.parameter.TcParameter

data class MsGetStaffsParams(
    internal val count: Int = 20,
    internal val offset: Int = 0,
    internal val condition: MsStaffSearchCondition,
) : TcParameter
