/*
 * Filters and paging for gacha results; by default they ask for 20 results from offset 0.
 */
package com.melravel.libs.gacha.info.parameter

import com.melravel.libs.core.parameter.TcParameter

data class GetGachaResultParams(
    internal val trigger: String = "",
    internal val year: String = "",
    internal val month: String = "",
    internal val offset: Int = 0,
    internal val count: Int = 20
) : TcParameter
