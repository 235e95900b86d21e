/*
 * Serializable token record pairing a token with its expires_at time; since that field is
 * @Contextual, decoding needs a LocalDateTime serializer registered in the SerializersModule.
 */
package com.melravel.app.modules.appleWeather.response

import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WeatherKitTokenApiItem(
    val token: String,
    @SerialName("expires_at")
    @Contextual
    val expiresAt: LocalDateTime
)
