/*
 * Parameter object carrying the set of coordinate codes for favorite unregistration.
 */
package com.melravel.app.modules.benent.coordinate.parameter

import com.melravel.libs.core.parameter.TcParameter

data class MsUnregisterFavoriteCoordinatesParams(
    internal val coordinateCode: Set<String>
) : TcParameter
