/*
 * Groups brand and shop code sets, paging values and an optional sort key into one TcParameter;
 * every field has a default.
 */
package com.melravel.app.modules.melravel.stamp.parameter

import com.melravel.libs.core.parameter.TcParameter

data class MsGetStampsParams (
    internal val brandCodes : Set<String> = setOf(),
    internal val shopCodes : Set<String> = setOf(),
    internal val count : Int? = null,
    internal val offset : Int? = null,
    internal val sort : MsStampSortKey? = null,
) : TcParameter
