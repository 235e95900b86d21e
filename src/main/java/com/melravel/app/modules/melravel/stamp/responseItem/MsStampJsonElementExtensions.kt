/*
 * Extension helpers that read an optional JSON primitive as a string or integer, returning null
 * when the element is absent.
 */
package com.melravel.app.modules.melravel.stamp.responseItem

import kotlin.text.toIntOrNull
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * JSON null yields null, and a numeric primitive such as 5 yields "5".
 */
fun JsonElement?.asStringOrNull(): String? {
    return this?.jsonPrimitive?.contentOrNull
}

// Accepts both numeric and string-encoded integers.
fun JsonElement?.asIntOrNull(): Int? {
    val primitive = this?.jsonPrimitive ?: return null
    // For example, 42 or "42" yields 42, while "4x" yields null.
    return primitive.intOrNull ?: primitive.contentOrNull?.toIntOrNull()
}
