/*
 * Serializable response holding a single key string, visible only within its module.
 */
package com.melravel.libs.core.response

import kotlinx.serialization.Serializable

@Serializable
data class GetPublicKeyResponse(
    internal val key: String
)
