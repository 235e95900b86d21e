/*
 * Describes a category query and writes its fields as URL query parameters for a GET call.
 */
package com.melravel.libs.category.request

import com.melravel.libs.core.extensions.http.safeAppend
import com.melravel.libs.core.extensions.http.safeAppendAll
import com.melravel.libs.core.request.TcRequest
import io.ktor.http.ParametersBuilder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetCategoriesRequest(
    @SerialName("category_type")
    internal val categoryTypes: List<String>?,
    @SerialName("sort")
    internal val sort: String?,
    @SerialName("count")
    internal val count: Int?,
    @SerialName("offset")
    internal val offset: Int?
) : TcRequest.Get {
    /**
     * Each null field is skipped so that no key is written for it, and numbers are sent as decimal
     * text.
     */
    override fun appendTo(builder: ParametersBuilder) {
        // The whole list goes under the key category_type, which matches its serial name.
        categoryTypes?.let { builder.safeAppendAll("category_type", it) }
        sort?.let { builder.safeAppend("sort", it) }
        count?.let { builder.safeAppend("count", it.toString()) }
        offset?.let { builder.safeAppend("offset", it.toString()) }
    }
}
