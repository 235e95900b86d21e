/*
 * Request parameters for a gacha detail lookup, whose code is required.
 */
package com.melravel.libs.gacha.info.parameter

import com.melravel.libs.core.parameter.TcParameter

data class GetGachaDetailParams(
    internal val code: String

) : TcParameter
