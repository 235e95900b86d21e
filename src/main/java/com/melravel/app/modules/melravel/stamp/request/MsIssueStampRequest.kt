/*
 * POST request body whose only field is the user code, serialized under the user_code key.
 */
package com.melravel.app.modules.melravel.stamp.request

import com.melravel.libs.core.request.TcRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MsIssueStampRequest(
    @SerialName("user_code")
    internal val userCode: String,
) : TcRequest.Post
