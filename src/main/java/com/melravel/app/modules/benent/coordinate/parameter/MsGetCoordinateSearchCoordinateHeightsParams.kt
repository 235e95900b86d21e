/*
 * Carries nullable from and to coordinate height bounds as a TcParameter, and either bound may be
 * null independently.
 */
package com.melravel.app.modules.benent.coordinate.parameter

import com.melravel.libs.core.parameter.TcParameter

data class MsGetCoordinateSearchCoordinateHeightsParams(
    internal val fromCoordinateHeight: Int?,
    internal val toCoordinateHeight: Int?,
) : TcParameter
