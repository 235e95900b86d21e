/*
 * Contents list query: by default twenty items from offset zero, with no brand filter.
 */
package com.melravel.libs.contents.parameter

import com.melravel.libs.core.parameter.TcParameter

data class GetContentsParams(
    internal val offset: Int = 0,
    internal val count: Int = 20,
    internal val types: List<String>,
    internal val brandCodes: List<String> = emptyList()
): TcParameter
