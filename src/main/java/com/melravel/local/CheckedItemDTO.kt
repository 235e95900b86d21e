/*
 * Holds one product identifier string as a proto3 message and converts it to and from protobuf
 * bytes through the ADAPTER companion. Encoding writes field 1 only when the id is non-empty, so
 * an empty id and a missing field decode to the same value. Decoding keeps tags it does not
 * recognize in unknownFields, and re-encoding writes them back out, so they survive a round trip.
 * equals, hashCode and copy all take unknownFields into account alongside product_id.
 */
package com.melravel.local

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

class CheckedItemDTO(
          @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "productId",
    schemaIndex = 0,
  )
  val product_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CheckedItemDTO, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws, so instances have to come from the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CheckedItemDTO) return false
    if (unknownFields != other.unknownFields) return false
    if (product_id != other.product_id) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited hashCode field caches the result, and 0 means not yet computed, so a hash that
    // really comes out as 0 is recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + product_id.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """product_id=${sanitize(product_id)}"""
    return result.joinToString(prefix = "CheckedItemDTO{", separator = ", ", postfix = "}")
  }

  fun copy(product_id: String = this.product_id, unknownFields: ByteString = this.unknownFields):
      CheckedItemDTO = CheckedItemDTO(product_id, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<CheckedItemDTO> = object : ProtoAdapter<CheckedItemDTO>(
      FieldEncoding.LENGTH_DELIMITED, 
      CheckedItemDTO::class, 
      "type.googleapis.com/com.melravel.local.CheckedItemDTO", 
      PROTO_3, 
      null, 
      "preference_data.proto"
    ) {
      override fun encodedSize(`value`: CheckedItemDTO): Int {
        var size = value.unknownFields.size
        // The size counts the tag, the length prefix and the UTF-8 bytes: "abc" gives 1 + 1 + 3 =
        // 5.
        if (value.product_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.product_id)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: CheckedItemDTO) {
        if (value.product_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.product_id)
        // Unknown bytes follow field 1 in the output.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: CheckedItemDTO) {
        // ReverseProtoWriter builds the output from back to front, so writing unknownFields first
        // still puts them after field 1, as in the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.product_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.product_id)
      }

      override fun decode(reader: ProtoReader): CheckedItemDTO {
        // A message without tag 1 leaves the id at "", the same as the constructor default.
        var product_id: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last value overwrites earlier ones.
            1 -> product_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CheckedItemDTO(
          product_id = product_id,
          unknownFields = unknownFields
        )
      }

      // Redaction keeps product_id and drops only the unknown fields.
      override fun redact(`value`: CheckedItemDTO): CheckedItemDTO = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
