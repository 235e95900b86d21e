/*
 * Holds the serializable payload that logs an opened link, mapped to snake_case keys and marked as
 * TcRequest.Post.
 */
package com.melravel.libs.contents.request

import com.melravel.libs.core.request.TcRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Callers must pass noticeCode, even as null, since it has no default, and link is sent under the
 * key url.
 */
@Serializable
data class LogOpenedLinkRequest(
    @SerialName("type")
    internal val type: String = "1",

    @SerialName("user_code")
    internal val userCode: String,

    @SerialName("contents_code")
    internal val contentsCode: String,

    @SerialName("url")
    internal val link: String,

    @SerialName("document_id")
    internal val noticeCode: String?,
) : TcRequest.Post
