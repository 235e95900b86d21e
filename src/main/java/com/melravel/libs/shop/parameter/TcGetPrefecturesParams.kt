/*
 * Bundles three code sets into one TcParameter for a prefecture request; each set defaults to
 * empty, so a caller passes only the ones it needs.
 */
package com.melravel.libs.shop.parameter

import com.melravel.libs.core.parameter.TcParameter

/**
 * An omitted set is empty rather than null, so it needs no null checks.
 */
data class TcGetPrefecturesParams(
    internal val brandCodes: Set<String> = emptySet(),
    internal val carriedBrandCodes: Set<String> = emptySet(),
    internal val shopCategoryCodes: Set<String> = emptySet()
) : TcParameter
