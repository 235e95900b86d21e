/*
 * Holds the three codes that name one issued stamp for a user; appendTo copies each into the given
 * ParametersBuilder under the name its serializer uses.
 */
package com.melravel.app.modules.melravel.stamp.request

import com.melravel.libs.core.extensions.http.safeAppend
import com.melravel.libs.core.request.TcRequest
import io.ktor.http.ParametersBuilder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Request 객체 (DTO)
@Serializable
data class MsGetStampDetailRequest(
    @SerialName("user_code")
    internal val userCode: String,

    @SerialName("stamp_code")
    internal val stampCode: String,

    @SerialName("stamp_issue_code")
    internal val stampIssueCode: String
) : TcRequest.Get {

    override fun appendTo(builder: ParametersBuilder) {
        // Keys must stay equal to the @SerialName values; they are appended in the same order as
        // the constructor fields.
        builder.safeAppend("user_code", userCode)
        builder.safeAppend("stamp_code", stampCode)
        builder.safeAppend("stamp_issue_code", stampIssueCode)
    }
}
