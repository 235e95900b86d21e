/*
 * Carries one user's stamp rally progress from a serialized result, mapping snake_case JSON keys
 * onto shorter property names.
 */
package com.melravel.libs.gacha.execute.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default or accepts null, so every key must be present and non-null or decoding
 * throws.
 */
@Serializable
data class TcGachaResultStampRallyDto(
    @SerialName("user_code")
    val userCode: String,

    @SerialName("stamp_rally_code")
    val stampRallyCode: String,

    @SerialName("stamp_rally_issue_code")
    val issueCode: String,

    @SerialName("stamp_rally_count")
    val currentStampCount: Int,

    @SerialName("max_stamp_rally_count")
    val maxStampCount: Int,
)
