/*
 * Serializable POST request body carrying four strings: the user, stamp issue, stamp and QR codes.
 */
package com.melravel.app.modules.melravel.stamp.request

import com.melravel.libs.core.request.TcRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName ties each property to its snake_case wire key, so renaming a property leaves the sent
 * format unchanged.
 */
@Serializable
data class MsImprintStampRequest(
    @SerialName("user_code")
    internal val userCode: String,
    @SerialName("stamp_issue_code")
    internal val stampIssueCode: String,
    @SerialName("stamp_code")
    internal val stampCode: String,
    @SerialName("qr_code")
    internal val qrCode: String,
) : TcRequest.Post
