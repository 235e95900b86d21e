/*
 * Wraps a set of brand codes as a TcParameter, so duplicate codes collapse.
 */
package com.melravel.app.modules.benent.coordinate.parameter

import com.melravel.libs.core.parameter.TcParameter

data class MsGetCoordinateSearchBrandsParams(
    internal val brandCodes: Set<String>,
) : TcParameter
