/*
 * Holds the device ID, authenticated token and customer card ID, serialized under snake_case keys.
 */
package com.melravel.app.modules.app.auth.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding requires all three keys.
 */
@Serializable
data class MsUpdateUserRequest(
    @SerialName("device_id")
    internal val deviceId: String,
    @SerialName("authenticated_token")
    internal val authenticatedToken: String,
    @SerialName("fcl_customer_card_id")
    internal val customerCardId: String
)
