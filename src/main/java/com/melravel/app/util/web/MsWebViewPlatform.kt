/*
 * Turns a JavaScript evaluation result into plain text: a quoted JSON string decodes to its
 * content, and any input that fails to decode is returned unchanged.
 */
package com.melravel.app.util.web

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

internal object MsWebViewPlatform {
    fun normalizeJavaScriptValue(rawValue: String): String {
        return try {
            Json.decodeFromString(String.serializer(), rawValue)
        } catch (e: IllegalArgumentException) {
            rawValue
        }
    }
}
