/*
 * Holds the sheet code and issue code that identify one stamp sheet.
 */
package com.melravel.app.modules.melravel.stamp.sheet.parameter

import com.melravel.libs.core.parameter.TcParameter

data class MsGetStampSheetDetailParams(
    internal val code: String,
    internal val issueCode: String,
) : TcParameter
