/*
 * Bundles brand codes and already selected prefecture codes into one TcParameter; the sets drop
 * duplicate codes.
 */
package com.melravel.app.modules.melravel.shop.parameter

import com.melravel.libs.core.parameter.TcParameter

data class MsGetSelectablePrefecturesParams(
    internal val brandCodes: Set<String>,
    internal val selectedPrefectureCodes: Set<String>
): TcParameter
