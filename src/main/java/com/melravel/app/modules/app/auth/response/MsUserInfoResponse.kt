package com.melravel.app.modules.app.auth.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 사용자 정보 API 응답
 */
@Serializable
data class MsUserInfoResponse(
    @SerialName("code") internal val code: String? = null,
    @SerialName("message") internal val message: String? = null,
    @SerialName("display_message") internal val displayMessage: String? = null,
    @SerialName("item") internal val item: MsUserInfoItem? = null,
)
