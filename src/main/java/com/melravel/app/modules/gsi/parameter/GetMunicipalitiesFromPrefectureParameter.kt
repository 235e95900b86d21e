/*
 * Carries a prefecture name, as plain text, as a TcParameter.
 */
package com.melravel.app.modules.gsi.parameter

import com.melravel.libs.core.parameter.TcParameter

data class GetMunicipalitiesFromPrefectureParameter(
    val prefectureName: String
) : TcParameter
