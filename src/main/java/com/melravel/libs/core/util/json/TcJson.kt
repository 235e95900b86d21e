/*
 * Converts loosely typed maps and lists into kotlinx JSON trees and decodes those trees into typed
 * objects, all with one shared, tolerant Json instance. deserialize builds the tree through the
 * two recursive toJsonElement extensions, which call each other for nested maps and lists, then
 * decodes it.
 */
package com.melravel.libs.core.util.json

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.decodeFromJsonElement

object TcJson {
    /**
     * Unknown keys are skipped, and coerceInputValues lets an unsuitable value, such as null for a
     * non-null field, fall back to the property default.
     */
    val json = Json {
        isLenient = true
        ignoreUnknownKeys = true
        coerceInputValues = true
        encodeDefaults = true
    }

    /**
     * ### (KR) 맵을 객체로 변환합니다.
     * ### (EN) Converts the map into an object.
     */
    inline fun <reified T> Map<*, *>.deserialize(): T? {
        return try {
            val jsonElement = toJsonElement()
            json.decodeFromJsonElement<T>(jsonElement)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * ### (KR) JsonElement로 변환합니다.
     * ### (EN) Converts into JsonElement
     */
    fun List<*>.toJsonElement(): JsonElement {
        // Anything other than a map, list or string becomes a string primitive through toString,
        // so 5 becomes "5".
        val list = map { value ->
            when (value) {
                is Map<*, *> -> value.toJsonElement()
                is List<*> -> value.toJsonElement()
                is String -> JsonPrimitive(value)
                else -> JsonPrimitive(value.toString())
            }
        }.filterNotNull()

        return JsonArray(list)
    }

    /**
     * ### (KR) JsonElement로 변환합니다.
     * ### (EN) Converts into JsonElement
     */
    fun Map<*, *>.toJsonElement(): JsonElement {
        // Entries whose key is not a String are dropped, and a null value becomes JsonNull.
        val map = entries.mapNotNull { (key, value) ->
            if (key is String) {
                val jValue = when (value) {
                    is Map<*, *> -> {
                        value.toJsonElement()
                    }

                    is List<*> -> {
                        value.toJsonElement()
                    }

                    is String -> {
                        JsonPrimitive(value)
                    }

                    else -> {
                        JsonPrimitive(value?.toString())
                    }
                }

                key to jValue
            } else {
                null
            }
        }.toMap()

        return JsonObject(map)
    }
}
