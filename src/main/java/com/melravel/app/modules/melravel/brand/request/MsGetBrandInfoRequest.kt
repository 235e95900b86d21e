/*
 * Carries one brand code, serialized as brand_code and also added to Ktor parameters by appendTo.
 */
package com.melravel.app.modules.melravel.brand.request

import com.melravel.libs.core.extensions.http.safeAppend
import com.melravel.libs.core.request.TcRequest
import io.ktor.http.ParametersBuilder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MsGetBrandInfoRequest(

    @SerialName("brand_code")
    internal val code: String
) : TcRequest.Get
{
    // The key matches the SerialName, so the serialized and parameter forms agree.
    override fun appendTo(builder: ParametersBuilder) {
        builder.safeAppend("brand_code", code)
    }
}
