/*
 * POST request body sending a user code and a stamp code, serialized under the user_code and
 * stamp_code keys.
 */
package com.melravel.app.modules.melravel.stamp.request

import com.melravel.libs.core.request.TcRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MsUpdateFavoriteStampRequest(
    @SerialName("user_code")
    internal val userCode: String,
    @SerialName("stamp_code")
    internal val stampCode: String,
): TcRequest.Post
