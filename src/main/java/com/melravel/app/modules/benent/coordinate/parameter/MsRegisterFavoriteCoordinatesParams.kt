/*
 * Wraps a set of coordinate codes as a TcParameter, where equality ignores order and duplicates.
 */
package com.melravel.app.modules.benent.coordinate.parameter

import com.melravel.libs.core.parameter.TcParameter

data class MsRegisterFavoriteCoordinatesParams(
    internal val coordinateCodes: Set<String>,
) : TcParameter
