/*
 * Carries the same four area text fields as SelectedAreaDto, as a TcParameter.
 */
package com.melravel.app.modules.appleWeather.parameter

import com.melravel.libs.core.parameter.TcParameter

data class SaveSelectedAreaParams(
    val area: String,
    val prefecture: String,
    val municipalityId: String,
    val municipalityName: String
) : TcParameter
