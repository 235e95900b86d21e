/*
 * Builds GetContentsParams from a contents type, with its code as the only type and the count
 * taken from limit, or 20 when limit is null, so HotWords requests 20.
 */
package com.melravel.app.modules.melravel.contents.dto

import com.melravel.libs.contents.parameter.GetContentsParams

fun MsContentsTypeDto.toGetContentsParams(
    offset: Int = 0,
    brandCodes: List<String> = emptyList(),
): GetContentsParams = GetContentsParams(
    offset = offset,
    count = this.limit ?: 20,
    types = listOfNotNull(this.value),
    brandCodes = brandCodes,
)
