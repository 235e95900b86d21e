package com.melravel.libs.notification.request

import com.melravel.libs.core.request.TcRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only userCode varies between instances; type always holds "1" because it is not a constructor
 * parameter.
 */
@Serializable
data class ResetUnviewedNotificationCountRequest(
    @SerialName("user_code") internal val userCode: String
) : TcRequest.Post {
    // Serialized with the body but not part of copy/equals/hashCode/toString
    @SerialName("content_flag")
    internal val type: String = "1"
}
