/*
 * Holds a proto3 message whose only known field is an optional nested app-info message under tag
 * 1, plus any unrecognized bytes, together with the companion ADAPTER that sizes, writes, reads
 * and redacts it. Decoding hands tag 1 to TcLocalAppInfo.ADAPTER and keeps every other tag as
 * unknown bytes, so re-encoding writes them back out. equals, hashCode and copy all take both
 * app_info and unknownFields into account. Builders are not available, so copy is the way to get a
 * changed instance.
 */
package com.melravel.libs.core.local

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

class PreferenceData(
    @field:WireField(
        tag = 1, adapter = "com.melravel.libs.core.local.TcLocalAppInfo#ADAPTER", jsonName = "appInfo",
        label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0,
    )
    val app_info: TcLocalAppInfo? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PreferenceData, Nothing>(ADAPTER, unknownFields) {

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Always throws, and it is hidden from Kotlin callers, so changed instances come from copy
     * instead.
     */
    override fun newBuilder(): Nothing =
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PreferenceData) return false
        // Unknown bytes take part in equality, so two messages with the same app_info but
        // different unrecognized fields are not equal.
        if (unknownFields != other.unknownFields) return false
        if (app_info != other.app_info) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the base-class field, with 0 meaning "not yet computed", so a hash
        // that really works out to 0 is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (app_info?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // A null app_info is left out entirely, so an empty message prints as "PreferenceData{}".
        if (app_info != null) result += "app_info=$app_info"
        return result.joinToString(prefix = "PreferenceData{", separator = ", ", postfix = "}")
    }

    fun copy(
        app_info: TcLocalAppInfo? = this.app_info,
        unknownFields: ByteString = this.unknownFields,
    ): PreferenceData = PreferenceData(app_info, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PreferenceData> =
            object : ProtoAdapter<PreferenceData>(
                FieldEncoding.LENGTH_DELIMITED,
                PreferenceData::class,
                "type.googleapis.com/com.melravel.libs.core.local.PreferenceData",
                Syntax.PROTO_3,
                null,
                "preference_data.proto"
            ) {
                // Must count exactly the bytes that encode writes: the unknown bytes plus the
                // tagged nested message only when it is present.
                override fun encodedSize(value: PreferenceData): Int {
                    var size = value.unknownFields.size
                    if (value.app_info != null) size += TcLocalAppInfo.ADAPTER.encodedSizeWithTag(1, value.app_info)
                    return size
                }

                override fun encode(writer: ProtoWriter, value: PreferenceData) {
                    if (value.app_info != null) TcLocalAppInfo.ADAPTER.encodeWithTag(
                        writer,
                        1,
                        value.app_info
                    )
                    // With the forward writer, unknown bytes go after the known field.
                    writer.writeBytes(value.unknownFields)
                }

                override fun encode(writer: ReverseProtoWriter, value: PreferenceData) {
                    // ReverseProtoWriter builds the output from the end backwards, so writing
                    // unknownFields first puts them last, which gives the same byte order as the
                    // forward encode.
                    writer.writeBytes(value.unknownFields)
                    if (value.app_info != null) TcLocalAppInfo.ADAPTER.encodeWithTag(
                        writer,
                        1,
                        value.app_info
                    )
                }

                override fun decode(reader: ProtoReader): PreferenceData {
                    var app_info: TcLocalAppInfo? = null
                    // forEachTag collects the bytes of unrecognized tags and returns them, and if
                    // tag 1 appears twice, the later value replaces the earlier one.
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> app_info = TcLocalAppInfo.ADAPTER.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return PreferenceData(
                        app_info = app_info,
                        unknownFields = unknownFields
                    )
                }

                // Redaction drops the unknown bytes and redacts the nested message, while a null
                // app_info stays null.
                override fun redact(value: PreferenceData): PreferenceData = value.copy(
                    app_info = value.app_info?.let(TcLocalAppInfo.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY
                )
            }

        // Fixed at 0 for serialization compatibility.
        private const val serialVersionUID: Long = 0L
    }
}
