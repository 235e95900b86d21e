/*
 * Holds a prefecture plus a selected city id, the id visible only within this module.
 */
package com.melravel.app.modules.gsi.parameter

import com.melravel.libs.core.parameter.TcParameter
import com.melravel.libs.shop.constants.TcPrefecture

data class GetCityListParameter(
    val prefecture: TcPrefecture,
    internal val selectedCityId: String
) : TcParameter
