/*
 * Carries a nullable staff code together with an Int offset as a TcParameter.
 */
package com.melravel.app.modules.benent.coordinate.parameter

import com.melravel.libs.core.parameter.TcParameter

data class MsGetCoordinateSearchStaffsParams(
    internal val staffCode: String?,
    internal val offset: Int
) : TcParameter
