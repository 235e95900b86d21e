/*
 * Holds a selected area as a proto3 message with four string fields: area, prefecture,
 * municipality id and municipality name. Its companion ADAPTER writes and reads the message in the
 * Wire format. A field equal to "" is never written, and decode starts every field at "", so an
 * empty string and a missing field read back the same. Tags other than 1 to 4 are kept as raw
 * unknownFields bytes and written out again on encode. Those bytes also count toward equality and
 * hashing.
 */
package com.melravel.local

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * jsonName gives the camelCase keys for tags 3 and 4, but toString prints the snake_case property
 * names.
 */
class SelectedAreaDTO(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val area: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val prefecture: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "municipalityId",
    schemaIndex = 2
  )
  val municipality_id: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "municipalityName",
    schemaIndex = 3
  )
  val municipality_name: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<SelectedAreaDTO, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws, so callers build changed values with copy instead. DeprecationLevel.HIDDEN
   * keeps this method out of reach of Kotlin callers.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SelectedAreaDTO) return false
    // Two messages with the same four strings but different unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (area != other.area) return false
    if (prefecture != other.prefecture) return false
    if (municipality_id != other.municipality_id) return false
    if (municipality_name != other.municipality_name) return false
    return true
  }

  override fun hashCode(): Int {
    // A stored 0 means the hash has not been computed yet. If the real combined hash is 0, it is
    // computed again on every call, which still returns the correct value.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + area.hashCode()
      result = result * 37 + prefecture.hashCode()
      result = result * 37 + municipality_id.hashCode()
      result = result * 37 + municipality_name.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    // All four fields are printed even when empty, and unknown bytes are left out.
    val result = mutableListOf<String>()
    result += """area=${sanitize(area)}"""
    result += """prefecture=${sanitize(prefecture)}"""
    result += """municipality_id=${sanitize(municipality_id)}"""
    result += """municipality_name=${sanitize(municipality_name)}"""
    return result.joinToString(prefix = "SelectedAreaDTO{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps the current value, including the unknown bytes.
   */
  fun copy(
    area: String = this.area,
    prefecture: String = this.prefecture,
    municipality_id: String = this.municipality_id,
    municipality_name: String = this.municipality_name,
    unknownFields: ByteString = this.unknownFields
  ): SelectedAreaDTO = SelectedAreaDTO(area, prefecture, municipality_id, municipality_name, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SelectedAreaDTO> = object : ProtoAdapter<SelectedAreaDTO>(
      FieldEncoding.LENGTH_DELIMITED, 
      SelectedAreaDTO::class, 
      "type.googleapis.com/com.melravel.local.SelectedAreaDTO", 
      Syntax.PROTO_3, 
      null, 
      "preference_data.proto"
    ) {
      override fun encodedSize(value: SelectedAreaDTO): Int {
        // The size starts from the unknown bytes because encode copies them as they are. A
        // non-empty area "ab" adds 4: one key byte, one length byte and two UTF-8 bytes.
        var size = value.unknownFields.size
        // Each empty check must match the one in encode, or the computed size will differ from the
        // bytes actually written.
        if (value.area != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.area)
        if (value.prefecture != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.prefecture)
        if (value.municipality_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.municipality_id)
        if (value.municipality_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.municipality_name)
        return size
      }

      override fun encode(writer: ProtoWriter, value: SelectedAreaDTO) {
        if (value.area != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.area)
        if (value.prefecture != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.prefecture)
        if (value.municipality_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.municipality_id)
        if (value.municipality_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.municipality_name)
        // Unknown fields come after tags 1 to 4, so each round trip moves them after the known
        // fields.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: SelectedAreaDTO) {
        // ReverseProtoWriter fills its output from back to front. Writing the unknown bytes first
        // and then tags 4 down to 1 gives the same byte order as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.municipality_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.municipality_name)
        if (value.municipality_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.municipality_id)
        if (value.prefecture != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.prefecture)
        if (value.area != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.area)
      }

      override fun decode(reader: ProtoReader): SelectedAreaDTO {
        var area = ""
        var prefecture = ""
        var municipality_id = ""
        var municipality_name = ""
        // forEachTag reads every tag and returns the bytes that readUnknownField collected. If a
        // tag appears twice, the later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> area = ProtoAdapter.STRING.decode(reader)
            2 -> prefecture = ProtoAdapter.STRING.decode(reader)
            3 -> municipality_id = ProtoAdapter.STRING.decode(reader)
            4 -> municipality_name = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SelectedAreaDTO(
          area = area,
          prefecture = prefecture,
          municipality_id = municipality_id,
          municipality_name = municipality_name,
          unknownFields = unknownFields
        )
      }

      // None of the strings is marked for redaction, so only the unknown bytes are dropped.
      override fun redact(value: SelectedAreaDTO): SelectedAreaDTO = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
