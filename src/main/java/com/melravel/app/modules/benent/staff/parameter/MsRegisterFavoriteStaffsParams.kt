/*
 * Holds the staff codes to register as favorites; as a Set it drops duplicate codes.
 */
package com.melravel.app.modules.benent.staff.parameter

import com.melravel.libs.core.parameter.TcParameter

data class MsRegisterFavoriteStaffsParams(
    internal val staffCodes: Set<String>
) : TcParameter
