/*
 * Holds a serializable name, key and value; decoding fails if any of the three is missing.
 */
package com.melravel.app.modules.revico.dto

import kotlinx.serialization.Serializable

@Serializable
data class OrderExtraData(
    val name: String,
    val key: String,
    val value: String
)
