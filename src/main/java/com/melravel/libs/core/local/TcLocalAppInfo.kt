/*
 * Holds a proto3 message with a version string (tag 1), a store URL string (tag 2) and a required
 * flag (tag 3), plus unrecognized bytes, along with its companion ADAPTER. A field at its default
 * value ("" or false) is skipped when sizing and encoding. decode starts from those same defaults,
 * so a field left off the wire reads back as its default. PreferenceData reads and writes this
 * message through ADAPTER as its field 1, and PreferenceData's redact calls this redact.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * The defaults are the proto3 identity values, and a field equal to its default is never put on
 * the wire.
 */
class TcLocalAppInfo(
    @field:WireField(
        tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0,
    )
    val version: String = "",
    @field:WireField(
        tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "storeUrl",
        label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1,
    )
    val store_url: String = "",
    @field:WireField(
        tag = 3, adapter = "com.squareup.wire.ProtoAdapter#BOOL", jsonName = "isRequired",
        label = WireField.Label.OMIT_IDENTITY, schemaIndex = 2,
    )
    val is_required: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TcLocalAppInfo, Nothing>(ADAPTER, unknownFields) {

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Always throws, and it is hidden from Kotlin callers, so use copy to derive a changed
     * instance.
     */
    override fun newBuilder(): Nothing =
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TcLocalAppInfo) return false
        // All three fields and the unknown bytes must match for two instances to be equal.
        if (unknownFields != other.unknownFields) return false
        if (version != other.version) return false
        if (store_url != other.store_url) return false
        if (is_required != other.is_required) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the base-class field, and 0 means not yet computed. The value is
        // built by starting from the unknownFields hash, then multiplying by 37 and adding the
        // hash of version, then store_url, then is_required.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + version.hashCode()
            result = result * 37 + store_url.hashCode()
            result = result * 37 + is_required.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The strings pass through sanitize before printing. Unlike PreferenceData, every field is
        // listed even when it holds its default.
        result += "version=${sanitize(version)}"
        result += "store_url=${sanitize(store_url)}"
        result += "is_required=$is_required"
        return result.joinToString(prefix = "TcLocalAppInfo{", separator = ", ", postfix = "}")
    }

    fun copy(
        version: String = this.version,
        store_url: String = this.store_url,
        is_required: Boolean = this.is_required,
        unknownFields: ByteString = this.unknownFields,
    ): TcLocalAppInfo = TcLocalAppInfo(version, store_url, is_required, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TcLocalAppInfo> =
            object : ProtoAdapter<TcLocalAppInfo>(
                FieldEncoding.LENGTH_DELIMITED,
                TcLocalAppInfo::class,
                "type.googleapis.com/com.melravel.libs.core.local.TcLocalAppInfo",
                Syntax.PROTO_3,
                null,
                "preference_data.proto"
            ) {
                // Only non-default fields are counted. For example, version "1.0" adds 5 bytes (1
                // tag byte, 1 length byte, 3 UTF-8 bytes), and is_required true adds 2 bytes (a
                // tag byte and a one-byte varint).
                override fun encodedSize(value: TcLocalAppInfo): Int {
                    var size = value.unknownFields.size
                    if (value.version != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.version)
                    if (value.store_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.store_url)
                    if (value.is_required) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_required)
                    return size
                }

                override fun encode(writer: ProtoWriter, value: TcLocalAppInfo) {
                    if (value.version != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.version)
                    if (value.store_url != "") ProtoAdapter.STRING.encodeWithTag(
                        writer,
                        2,
                        value.store_url
                    )
                    // A false flag is never written, because decode's default of false restores
                    // it.
                    if (value.is_required) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_required)
                    writer.writeBytes(value.unknownFields)
                }

                override fun encode(writer: ReverseProtoWriter, value: TcLocalAppInfo) {
                    // The reverse writer takes unknown bytes first and then fields 3, 2 and 1, so
                    // the finished bytes read forward as 1, 2, 3 followed by the unknown bytes,
                    // matching the forward encode.
                    writer.writeBytes(value.unknownFields)
                    if (value.is_required) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_required)
                    if (value.store_url != "") ProtoAdapter.STRING.encodeWithTag(
                        writer,
                        2,
                        value.store_url
                    )
                    if (value.version != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.version)
                }

                override fun decode(reader: ProtoReader): TcLocalAppInfo {
                    // These start at the defaults, so any tag missing from the input keeps "" or
                    // false.
                    var version = ""
                    var store_url = ""
                    var is_required = false
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            // If a tag appears more than once, the last occurrence wins.
                            1 -> version = ProtoAdapter.STRING.decode(reader)
                            2 -> store_url = ProtoAdapter.STRING.decode(reader)
                            3 -> is_required = ProtoAdapter.BOOL.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return TcLocalAppInfo(
                        version = version,
                        store_url = store_url,
                        is_required = is_required,
                        unknownFields = unknownFields
                    )
                }

                // Only the unknown bytes are cleared, while version, store_url and is_required are
                // kept unchanged.
                override fun redact(value: TcLocalAppInfo): TcLocalAppInfo = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }

        // Fixed at 0 for serialization compatibility.
        private const val serialVersionUID: Long = 0L
    }
}
