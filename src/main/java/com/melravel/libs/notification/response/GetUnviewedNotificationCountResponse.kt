package com.melravel.libs.notification.response

import com.melravel.libs.core.response.base.TcResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Reply of app-api/notification/unread: the number of notifications the device or user has not
 * seen yet.
 */
@Serializable
data class GetUnviewedNotificationCountResponse(
    override val code: String,
    override val message: String,
    @SerialName("display_message")
    override val displayMessage: String,
    internal val count: Int,
) : TcResponse
