/*
 * Carries one device identifier, serialized as device_id and also added to Ktor parameters by
 * appendTo.
 */
package com.melravel.app.modules.melravel.brand.request

import com.melravel.libs.core.extensions.http.safeAppend
import com.melravel.libs.core.request.TcRequest
import io.ktor.http.ParametersBuilder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MsGetBrandsRequest(

    @SerialName("device_id")
    internal val deviceId: String
) : TcRequest.Get
{
    // The key repeats the SerialName; changing one without the other makes the two forms differ.
    override fun appendTo(builder: ParametersBuilder) {
        builder.safeAppend("device_id", deviceId)
    }
}
