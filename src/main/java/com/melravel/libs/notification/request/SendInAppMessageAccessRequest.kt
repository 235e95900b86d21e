/*
 * Carries a device, a document and an optional user and URL as a serializable POST request body.
 */
package com.melravel.libs.notification.request

import com.melravel.libs.core.request.TcRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field maps to a snake_case JSON key, except url, which keeps its own name.
 */
@Serializable
data class SendInAppMessageAccessRequest(
    @SerialName("device_id")
    internal val deviceId: String,
    @SerialName("user_code")
    internal val userCode: String? = null,
    @SerialName("document_code")
    internal val documentCode: String,
    internal val url: String? = null,
) : TcRequest.Post
