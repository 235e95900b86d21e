/*
 * Decodes an API error body into detail entries and turns each entry into one line of labeled
 * parts.
 */
package com.melravel.app.modules.growthVerse.search.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Serializable
data class GvSearchApiErrorResponse(
    val detail: List<Detail> = emptyList(),
) {
    /**
     * Each field has a default, so a missing key decodes to null or an empty list.
     */
    @Serializable
    data class Detail(
        val type: String? = null,
        val loc: List<JsonElement> = emptyList(),
        val msg: String? = null,
        val input: JsonElement? = null,
        val ctx: JsonObject? = null,
    ) {
        fun toMessage(): String {
            // Blank joined text counts as absent, so an empty loc adds no loc part.
            val locText = loc.joinToString(".") { it.toDisplayText() }.takeIf { it.isNotBlank() }
            val ctxErrorText = ctx?.get("error")?.toDisplayText()

            // Null parts are skipped and the order stays type, msg, loc, error; if every part is
            // null the result is an empty string.
            return listOfNotNull(
                type?.let { "type=$it" },
                msg?.let { "msg=$it" },
                locText?.let { "loc=$it" },
                ctxErrorText?.let { "error=$it" },
            ).joinToString(", ")
        }
    }
}
