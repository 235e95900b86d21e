/*
 * Holds optional brand and shop code filters for a stamp sheet list; both default to empty.
 */
package com.melravel.app.modules.melravel.stamp.sheet.parameter

import com.melravel.libs.core.parameter.TcParameter

data class MsGetStampSheetSummariesParams(
    internal val brandCodes: Set<String> = emptySet(),
    internal val shopCodes: Set<String> = emptySet(),
) : TcParameter
