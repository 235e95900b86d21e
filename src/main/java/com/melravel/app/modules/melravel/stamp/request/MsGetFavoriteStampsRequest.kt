/*
 * Carries one user code for a GET request; appendTo writes it into the given ParametersBuilder
 * under the same key its serializer uses.
 */
package com.melravel.app.modules.melravel.stamp.request

import com.melravel.libs.core.extensions.http.safeAppend
import com.melravel.libs.core.request.TcRequest
import io.ktor.http.ParametersBuilder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Request 객체 (DTO)
@Serializable
data class MsGetFavoriteStampsRequest(
    @SerialName("user_code")
    internal val userCode: String
) : TcRequest.Get {

    override fun appendTo(builder: ParametersBuilder) {
        builder.safeAppend("user_code", userCode)
    }
}
