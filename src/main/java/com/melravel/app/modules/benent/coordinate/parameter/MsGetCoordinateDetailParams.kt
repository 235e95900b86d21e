/*
 * Immutable data class implementing TcParameter that holds one coordinate code, readable only
 * inside this module.
 */
package com.melravel.app.modules.benent.coordinate.parameter

import com.melravel.libs.core.parameter.TcParameter

data class MsGetCoordinateDetailParams(
    internal val coordinateCode: String,
) : TcParameter
