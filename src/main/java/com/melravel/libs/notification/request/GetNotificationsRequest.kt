/*
 * Builds the query parameters for a GET request that lists notifications. appendTo writes each
 * field into a ktor ParametersBuilder under the same key as its SerialName, and nullable fields
 * are passed on for safeAppend to handle.
 */
package com.melravel.libs.notification.request

import com.melravel.libs.core.extensions.http.safeAppend
import com.melravel.libs.core.request.TcRequest
import io.ktor.http.ParametersBuilder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 알림 리스트 조회 요청 파라미터
 */
@Serializable
data class GetNotificationsRequest(
    @SerialName("device_id")
    internal val deviceId: String,
    @SerialName("user_code")
    internal val userCode: String? = null,
    @SerialName("update_list_displayed_flag")
    internal val shouldDisplayed: String,
    @SerialName("count")
    internal val count: Int?,
    @SerialName("offset")
    internal val offset: Int,
    @SerialName("sort")
    internal val sort: String?,
    @SerialName("category_list")
    internal val types: List<String>? = null,
) : TcRequest.Get {
    /**
     * Keys match the SerialName values, so the query form and the serialized form use the same
     * names.
     */
    override fun appendTo(builder: ParametersBuilder) {
        builder.safeAppend("device_id", deviceId)
        builder.safeAppend("user_code", userCode)
        builder.safeAppend("update_list_displayed_flag", shouldDisplayed)
        builder.safeAppend("offset", offset)
        builder.safeAppend("sort", sort)
        builder.safeAppend("count", count)
        // The category list becomes one comma-joined value, so ["a", "b"] becomes "a,b", and a
        // null list passes null.
        builder.safeAppend("category_list", types?.joinToString(","))
    }
}
