/*
 * Joins key/value pairs into an "&"-separated query string, skipping null, blank and empty values,
 * and returns null when nothing remains.
 */
@file:JvmName("ZalvinixSendRequestApiParamKt")

package com.melravel.app.modules.zalvinix.log.parameter

/**
 * queryParams 를 "key=value&key2=value2" 형태로 구성합니다.
 * Iterable 값은 쉼표(,)로 결합합니다.
 */
fun buildZalvinixQueryParams(vararg entries: Pair<String, Any?>): String? {
    val filtered = entries.mapNotNull { (key, value) ->
        val rawValue = when (value) {
            null -> null
            is String -> value.takeIf { it.isNotBlank() }
            is Iterable<*> -> value
                .mapNotNull { item -> item?.toString()?.takeIf { it.isNotBlank() } }
                .takeIf { it.isNotEmpty() }
                ?.joinToString(",")
            else -> value.toString()
        }
        rawValue?.let { "$key=$it" }
    }

    // E.g. ("a" to listOf("x", " ", "y"), "b" to null) gives "a=x,y".
    return filtered.takeIf { it.isNotEmpty() }?.joinToString("&")
}
