/*
 * Request parameters for daily gacha, holding one module-internal code.
 */
package com.melravel.libs.gacha.info.parameter

import com.melravel.libs.core.parameter.TcParameter

data class GetDailyGachaParams(
    internal val code: String = ""
) : TcParameter
