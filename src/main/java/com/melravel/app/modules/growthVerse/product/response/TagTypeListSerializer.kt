/*
 * Plugs into kotlinx.serialization as a KSerializer for a List<String> field: deserialize folds
 * both JSON shapes into one cleaned list, and serialize writes a single string.
 */
package com.melravel.app.modules.growthVerse.product.response

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * "tag_type" comes as one comma-separated string ("01,02"); a JSON array of strings is read too.
 * Blank parts are dropped, so "" and null give an empty list. Encoding writes the joined string.
 */
object TagTypeListSerializer : KSerializer<List<String>> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("TagTypeList", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): List<String> {
        // Only a JsonDecoder can inspect the raw element; other formats are read as a plain
        // string.
        val raw: List<String> = if (decoder is JsonDecoder) {
            when (val element = decoder.decodeJsonElement()) {
                is JsonArray -> element.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }
                is JsonNull -> emptyList()
                is JsonPrimitive -> element.content.split(",")
                else -> emptyList()
            }
        } else {
            decoder.decodeString().split(",")
        }
        // Trims, then drops empties, so " 01, ,02 " gives ["01", "02"]; array items that are null
        // or not primitives were already skipped by mapNotNull.
        return raw.map { it.trim() }.filter { it.isNotEmpty() }
    }

    override fun serialize(encoder: Encoder, value: List<String>) {
        // An empty list encodes as an empty string, which decodes back to an empty list.
        encoder.encodeString(value.joinToString(","))
    }
}
