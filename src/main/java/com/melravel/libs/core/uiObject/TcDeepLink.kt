/*
 * Holds a parsed deep link, copied from its DTO, and lets callers step through its path segments
 * one at a time.
 */
package com.melravel.libs.core.uiObject

import com.melravel.libs.core.dto.TcDeepLinkDto
import com.melravel.libs.core.uiObject.base.TcUIObject

data class TcDeepLink(
    val url: String,
    val scheme: String,
    val host: String,
    val paths: List<String>,
    val parameters: Map<String, String>,
    val fragment: String
): TcUIObject {
    constructor(dto: TcDeepLinkDto): this(
        dto.url,
        dto.scheme,
        dto.host,
        dto.paths,
        dto.parameters,
        dto.fragment
    )

    /**
     * Gives block the first segment (null if none) and a copy holding the rest, so [a, b] yields a
     * and [b].
     */
    suspend fun consumePath(block: suspend (Pair<String?, TcDeepLink>) -> Unit) {
        block(paths.firstOrNull() to copy(paths = paths.drop(1)))
    }
}
