/*
 * Holds a flat record of device, account and card string values, plus one optional integer, as an
 * immutable protobuf message in proto3 form, with its binary codec. The class stores the values
 * and the unknown-field bytes that decoding keeps. The companion ADAPTER turns instances into
 * bytes and back, through a forward writer, a reverse writer and a reader that all follow the same
 * tag layout. Equality, hashing, printing and copy cover every field and the unknown bytes. The
 * size, encode and decode methods must agree on tags and skip rules, so a change to one field has
 * to be made in all of them.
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
import kotlin.DeprecationLevel
import okio.ByteString

/**
 * Non-null String fields with OMIT_IDENTITY are left off the wire when empty, and they decode back
 * to empty. Nullable fields are written only when non-null, so null and an empty value stay
 * distinct for them. installation_id has tag 14 but schemaIndex 1, so it comes second in every
 * list even though its tag number is out of sequence.
 */
class AppInfoDTO(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceId",
    schemaIndex = 0
  )
  val device_id: String = "",
  @field:WireField(
    tag = 14,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "installationId",
    schemaIndex = 1
  )
  val installation_id: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "membershipType",
    schemaIndex = 2
  )
  val membership_type: Int? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "accessToken",
    schemaIndex = 3
  )
  val access_token: String? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "accessExpireDate",
    schemaIndex = 4
  )
  val access_expire_date: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5
  )
  val status: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "fullName",
    schemaIndex = 6
  )
  val full_name: String = "",
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7
  )
  val sei: String = "",
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8
  )
  val mei: String = "",
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "customerId",
    schemaIndex = 9
  )
  val customer_id: String? = null,
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "cardId",
    schemaIndex = 10
  )
  val card_id: String? = null,
  @field:WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "securityCode",
    schemaIndex = 11
  )
  val security_code: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<AppInfoDTO, Nothing>(ADAPTER, unknownFields) {
  // Hidden from Kotlin callers, so in Kotlin, changes go through copy.
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  // Any call still reaching this method fails at once with an AssertionError rather than returning
  // a builder.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Two messages are equal only when the unknown-field bytes and all twelve values match. Null and
  // an empty string count as different here.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AppInfoDTO) return false
    if (unknownFields != other.unknownFields) return false
    if (device_id != other.device_id) return false
    if (installation_id != other.installation_id) return false
    if (membership_type != other.membership_type) return false
    if (access_token != other.access_token) return false
    if (access_expire_date != other.access_expire_date) return false
    if (status != other.status) return false
    if (full_name != other.full_name) return false
    if (sei != other.sei) return false
    if (mei != other.mei) return false
    if (customer_id != other.customer_id) return false
    if (card_id != other.card_id) return false
    if (security_code != other.security_code) return false
    return true
  }

  // Caches the result in the inherited hashCode field, where 0 means not yet computed. A computed
  // hash that happens to be 0 is therefore recomputed on every call.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 before adding the next field's hash, so swapping two fields'
      // values changes the result. A null nullable field adds 0.
      result = result * 37 + device_id.hashCode()
      result = result * 37 + installation_id.hashCode()
      result = result * 37 + (membership_type?.hashCode() ?: 0)
      result = result * 37 + (access_token?.hashCode() ?: 0)
      result = result * 37 + access_expire_date.hashCode()
      result = result * 37 + status.hashCode()
      result = result * 37 + full_name.hashCode()
      result = result * 37 + sei.hashCode()
      result = result * 37 + mei.hashCode()
      result = result * 37 + (customer_id?.hashCode() ?: 0)
      result = result * 37 + (card_id?.hashCode() ?: 0)
      result = result * 37 + (security_code?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  // Nullable fields show up only when non-null. Non-null fields always show, even when empty.
  override fun toString(): String {
    val result = mutableListOf<String>()
    // String values go through the sanitize helper before they are joined. membership_type is an
    // Int and is printed as is.
    result += """device_id=${Internal.sanitize(device_id)}"""
    result += """installation_id=${Internal.sanitize(installation_id)}"""
    if (membership_type != null) result += """membership_type=$membership_type"""
    if (access_token != null) result += """access_token=${Internal.sanitize(access_token)}"""
    result += """access_expire_date=${Internal.sanitize(access_expire_date)}"""
    result += """status=${Internal.sanitize(status)}"""
    result += """full_name=${Internal.sanitize(full_name)}"""
    result += """sei=${Internal.sanitize(sei)}"""
    result += """mei=${Internal.sanitize(mei)}"""
    if (customer_id != null) result += """customer_id=${Internal.sanitize(customer_id)}"""
    if (card_id != null) result += """card_id=${Internal.sanitize(card_id)}"""
    if (security_code != null) result += """security_code=${Internal.sanitize(security_code)}"""
    return result.joinToString(prefix = "AppInfoDTO{", separator = ", ", postfix = "}")
  }

  // Builds a new instance in which each value not named keeps its current value, including
  // unknownFields.
  fun copy(
    device_id: String = this.device_id,
    installation_id: String = this.installation_id,
    membership_type: Int? = this.membership_type,
    access_token: String? = this.access_token,
    access_expire_date: String = this.access_expire_date,
    status: String = this.status,
    full_name: String = this.full_name,
    sei: String = this.sei,
    mei: String = this.mei,
    customer_id: String? = this.customer_id,
    card_id: String? = this.card_id,
    security_code: String? = this.security_code,
    unknownFields: ByteString = this.unknownFields
  ): AppInfoDTO = AppInfoDTO(device_id, installation_id, membership_type, access_token,
      access_expire_date, status, full_name, sei, mei, customer_id, card_id, security_code,
      unknownFields)

  companion object {
    // @JvmField exposes ADAPTER as a plain static field to Java, which the Message constructor
    // above also receives.
    @JvmField
    val ADAPTER: ProtoAdapter<AppInfoDTO> = object : ProtoAdapter<AppInfoDTO>(
      FieldEncoding.LENGTH_DELIMITED, 
      AppInfoDTO::class, 
      "type.googleapis.com/com.melravel.local.AppInfoDTO", 
      Syntax.PROTO_3, 
      null, 
      "preference_data.proto"
    ) {
      // Must predict exactly the bytes that encode writes. For example, device_id "abc" adds 5:
      // one key byte for tag 1, one length byte and three data bytes. An empty device_id adds 0.
      override fun encodedSize(value: AppInfoDTO): Int {
        var size = value.unknownFields.size
        if (value.device_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.device_id)
        if (value.installation_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(14,
            value.installation_id)
        // No emptiness check here, because for a null value encodedSizeWithTag returns 0, which
        // matches encode writing nothing.
        size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.membership_type)
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.access_token)
        if (value.access_expire_date != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(5, value.access_expire_date)
        if (value.status != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.status)
        if (value.full_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7,
            value.full_name)
        if (value.sei != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.sei)
        if (value.mei != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.mei)
        size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.customer_id)
        size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.card_id)
        size += ProtoAdapter.STRING.encodedSizeWithTag(13, value.security_code)
        return size
      }

      // Fields are written in schemaIndex order, not tag order, so tag 14 comes before tag 3.
      // Readers accept any order.
      override fun encode(writer: ProtoWriter, value: AppInfoDTO) {
        if (value.device_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.device_id)
        if (value.installation_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 14,
            value.installation_id)
        ProtoAdapter.INT32.encodeWithTag(writer, 3, value.membership_type)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.access_token)
        if (value.access_expire_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
            value.access_expire_date)
        if (value.status != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.status)
        if (value.full_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.full_name)
        if (value.sei != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.sei)
        if (value.mei != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.mei)
        ProtoAdapter.STRING.encodeWithTag(writer, 11, value.customer_id)
        ProtoAdapter.STRING.encodeWithTag(writer, 12, value.card_id)
        ProtoAdapter.STRING.encodeWithTag(writer, 13, value.security_code)
        // Unknown fields kept from an earlier decode are appended after the known ones, so they
        // survive a decode and encode round trip.
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds its output from the end backwards. The unknown bytes go first
      // and the fields go in mirrored order, so the result matches the forward encode byte for
      // byte.
      override fun encode(writer: ReverseProtoWriter, value: AppInfoDTO) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.encodeWithTag(writer, 13, value.security_code)
        ProtoAdapter.STRING.encodeWithTag(writer, 12, value.card_id)
        ProtoAdapter.STRING.encodeWithTag(writer, 11, value.customer_id)
        if (value.mei != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.mei)
        if (value.sei != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.sei)
        if (value.full_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.full_name)
        if (value.status != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.status)
        if (value.access_expire_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
            value.access_expire_date)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.access_token)
        ProtoAdapter.INT32.encodeWithTag(writer, 3, value.membership_type)
        if (value.installation_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 14,
            value.installation_id)
        if (value.device_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.device_id)
      }

      // Every local starts at the value the constructor uses as its default, so a tag that is
      // absent leaves that value in place.
      override fun decode(reader: ProtoReader): AppInfoDTO {
        var device_id: String = ""
        var installation_id: String = ""
        var membership_type: Int? = null
        var access_token: String? = null
        var access_expire_date: String = ""
        var status: String = ""
        var full_name: String = ""
        var sei: String = ""
        var mei: String = ""
        var customer_id: String? = null
        var card_id: String? = null
        var security_code: String? = null
        // forEachTag reads tags until the message ends. It returns the bytes that readUnknownField
        // collected, and this method passes them to the new instance.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a tag occurs more than once, each decode overwrites the last, so the last
            // occurrence wins.
            1 -> device_id = ProtoAdapter.STRING.decode(reader)
            14 -> installation_id = ProtoAdapter.STRING.decode(reader)
            // Because membership_type is nullable, a tag 3 carrying 0 decodes to 0, not null,
            // while a missing tag 3 leaves it null.
            3 -> membership_type = ProtoAdapter.INT32.decode(reader)
            4 -> access_token = ProtoAdapter.STRING.decode(reader)
            5 -> access_expire_date = ProtoAdapter.STRING.decode(reader)
            6 -> status = ProtoAdapter.STRING.decode(reader)
            7 -> full_name = ProtoAdapter.STRING.decode(reader)
            9 -> sei = ProtoAdapter.STRING.decode(reader)
            10 -> mei = ProtoAdapter.STRING.decode(reader)
            11 -> customer_id = ProtoAdapter.STRING.decode(reader)
            12 -> card_id = ProtoAdapter.STRING.decode(reader)
            13 -> security_code = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Empty strings from the input decode the same as missing fields for the OMIT_IDENTITY
        // fields, so an explicit empty value cannot be told apart from an absent one.
        return AppInfoDTO(
          device_id = device_id,
          installation_id = installation_id,
          membership_type = membership_type,
          access_token = access_token,
          access_expire_date = access_expire_date,
          status = status,
          full_name = full_name,
          sei = sei,
          mei = mei,
          customer_id = customer_id,
          card_id = card_id,
          security_code = security_code,
          unknownFields = unknownFields
        )
      }

      // Only the unknown-field bytes are dropped here. Every declared value, including
      // access_token and security_code, is kept.
      override fun redact(value: AppInfoDTO): AppInfoDTO = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Pins the Java serialization version of this class at 0.
    private const val serialVersionUID: Long = 0L
  }
}

/** Wire's `Internal` is a Java facade name; Kotlin reaches its functions directly. */
private object Internal {
  /**
   * Forwards each call unchanged to Wire's internal sanitize function, so toString above can use
   * the short name Internal.sanitize.
   */
  fun sanitize(value: String) = com.squareup.wire.internal.sanitize(value)
}
