package com.melravel.app.modules.app.auth.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * MS - Auth
 */
@Serializable
data class MsSignInAsGuestRequest(
    @SerialName("device_id")
    internal val deviceId: String,
)
