/*
 * Carries a device ID plus optional sort, count and offset values, and copies them into a Ktor
 * ParametersBuilder as query parameters.
 */
package com.melravel.app.modules.melravel.brand.request

import com.melravel.libs.core.extensions.http.safeAppend
import com.melravel.libs.core.request.TcRequest
import io.ktor.http.ParametersBuilder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 즐겨찾는 브랜드 조회 요청
 */
@Serializable
data class MsGetFavoriteBrandsRequest(
    @SerialName("device_id") internal val deviceId: String,
    internal val sort: String? = null,
    internal val count: Int? = null,
    internal val offset: Int? = null
) : TcRequest.Get {

    /**
     * Passes each field to safeAppend under a fixed key; "device_id" matches the field's
     * SerialName, so the query keys line up with the serialized form.
     */
    override fun appendTo(builder: ParametersBuilder) {
        builder.apply {
            safeAppend("device_id", deviceId)
            safeAppend("sort", sort)
            safeAppend("count", count)
            safeAppend("offset", offset)
        }
    }
}
