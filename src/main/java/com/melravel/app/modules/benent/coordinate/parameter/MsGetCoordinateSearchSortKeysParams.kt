/*
 * Carries a single nullable sort key string as a TcParameter value.
 */
package com.melravel.app.modules.benent.coordinate.parameter

import com.melravel.libs.core.parameter.TcParameter

data class MsGetCoordinateSearchSortKeysParams(
    internal val sortKey: String?,
) : TcParameter
