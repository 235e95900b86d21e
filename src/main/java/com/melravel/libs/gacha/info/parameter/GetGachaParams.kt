/*
 * Paging parameters for listing gacha; by default they request 20 items from offset 0.
 */
package com.melravel.libs.gacha.info.parameter

import com.melravel.libs.core.parameter.TcParameter

data class GetGachaParams(
    internal val offset: Int = 0,
    internal val count: Int = 20,
    internal val shouldDisplayed: Boolean = true,
) : TcParameter
