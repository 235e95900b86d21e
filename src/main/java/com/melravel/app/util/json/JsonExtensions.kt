/*
 * Holds one shared, tolerant Json configuration and turns untyped Map and List trees into
 * JsonElement trees, so they can be decoded into typed objects.
 */
package com.melravel.app.util.json

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializer

/**
 * JsonExtensions.kt
 *
 * 이 파일은 kotlinx.serialization을 사용하여 싱글톤 Json 객체를 구성하고, `Map`/`List`를 JsonElement로 변환하며,
 * JSON을 객체로 역직렬화하는 확장 함수들을 정의합니다.
 */
val json = Json {
    // Null or unknown enum values for non-nullable fields that have defaults fall back to those
    // defaults.
    coerceInputValues = true
    encodeDefaults = true
    ignoreUnknownKeys = true
    isLenient = true
}

/**
 * Converts the map into a JsonObject, then decodes it as T; any exception, such as a missing
 * required field, gives null.
 */
inline fun <reified T> Map<*, *>.deserialize(): T? {
    return try {
        return json.decodeFromJsonElement<T?>(
            json.serializersModule.serializer(),
            toJsonElement()
        )
    } catch (e: Exception) {
        null
    }
}

/**
 * Every item that is not a map, list or string becomes a string through toString, so 5 becomes "5"
 * and null becomes "null".
 */
fun List<*>.toJsonElement(): JsonElement = JsonArray(map { anyItem ->
    when (anyItem) {
        is Map<*, *> -> anyItem.toJsonElement()
        is List<*> -> anyItem.toJsonElement()
        is String -> JsonPrimitive(anyItem)
        else -> JsonPrimitive(anyItem.toString())
    }
})

/**
 * Entries whose key is not a String are dropped, so {1: "a", "b": 2} becomes {"b": "2"}.
 */
fun Map<*, *>.toJsonElement(): JsonElement = JsonObject(
    mapNotNull { (key, value) ->
        val keyString = key as? String ?: return@mapNotNull null
        keyString to when (value) {
            is Map<*, *> -> value.toJsonElement()
            is List<*> -> value.toJsonElement()
            is String -> JsonPrimitive(value)
            else -> JsonPrimitive(value.toString())
        }
    }.toMap()
)
