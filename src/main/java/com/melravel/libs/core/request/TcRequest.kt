/*
 * Marks request objects by HTTP method: Get requests write query parameters, and Post requests set
 * themselves as the body.
 */
package com.melravel.libs.core.request

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ParametersBuilder
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.InternalAPI
import kotlin.reflect.typeOf

sealed interface TcRequest {

    interface Get: TcRequest {
        fun appendTo(builder: ParametersBuilder)
    }

    interface Post: TcRequest {
        @OptIn(InternalAPI::class)
        fun setBodyTo(builder: HttpRequestBuilder) {
            // OutgoingContent is already encoded, so it is sent with no body type, while anything
            // else is tagged with the Post type for the client's serializer.
            if (this is OutgoingContent) {
                builder.setBody(this)
                builder.bodyType = null
            } else {
                builder.setBody(this)
                builder.bodyType = TypeInfo(Post::class, typeOf<Post>())
            }
        }
    }

}
