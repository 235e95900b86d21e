/*
 * Ktor builder extensions that skip null values, so optional data can be passed straight through:
 * a null cookie value adds no cookie, and a null header or parameter value adds no entry.
 */
package com.melravel.libs.core.extensions.http

import io.ktor.client.request.cookie
import io.ktor.http.HttpMessageBuilder
import io.ktor.util.StringValuesBuilder
import io.ktor.util.date.GMTDate

/**
 * ご使用cookie確認仕組み
 */
fun HttpMessageBuilder.safeCookie(
    name: String,
    value: String?,
    maxAge: Int = 0,
    expires: GMTDate? = null,
    domain: String? = null,
    path: String? = null,
    secure: Boolean = false,
    httpOnly: Boolean = false,
    extensions: Map<String, String> = emptyMap()
) {
    if(value != null) {
        // Every other argument goes unchanged to Ktor's cookie call, so a default such as maxAge 0
        // comes from this signature.
        cookie(
            name = name,
            value = value,
            maxAge = maxAge,
            expires = expires,
            domain = domain,
            path = path,
            secure = secure,
            httpOnly = httpOnly,
            extensions = extensions
        )
    }
}

/**
 * 安全なStringValuesBuilderのappend()
 */
fun StringValuesBuilder.safeAppend(name: String, value: String?) {
    if(value != null) {
        this.append(name, value)
    }
}

/**
 * 安全なStringValuesBuilderのappend()
 */
fun StringValuesBuilder.safeAppend(name: String, value: Int?) {
    // The value is appended in text form, so 3 becomes "3".
    if(value != null) {
        this.append(name, value.toString())
    }
}

/**
 * 安全なStringValuesBuilderのappend()
 */
fun StringValuesBuilder.safeAppend(name: String, value: Double?) {
    // Kotlin's toString sets the text form, so 1.5 becomes "1.5".
    if(value != null) {
        this.append(name, value.toString())
    }
}

/**
 * 安全なStringValuesBuilderのappend()
 */
fun StringValuesBuilder.safeAppendAll(name: String, values: List<String?>?) {
    // A null list adds nothing, and null elements are dropped, so listOf("a", null) appends only
    // "a".
    if(values != null) {
        this.appendAll(name, values.filterNotNull())
    }
}
