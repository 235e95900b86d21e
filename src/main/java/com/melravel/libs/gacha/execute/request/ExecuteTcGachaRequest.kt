/*
 * Serializable gacha execution request: device and user fields are written under snake_case keys,
 * and trigger may be null.
 */
package com.melravel.libs.gacha.execute.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExecuteTcGachaRequest(
    @SerialName("device_id")
    val deviceId: String,
    @SerialName("user_code")
    val userCode: String,
    val trigger: String?,
)
