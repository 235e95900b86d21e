/*
 * Serializes LocalDateTime as an ISO date-time with a UTC offset. On reading, it keeps the
 * wall-clock fields and discards whatever offset the string carries.
 */
package com.melravel.libs.core.serializer

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.format
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocalDateTimeWithOffsetSerializer : KSerializer<LocalDateTime> {
    private val formatter: DateTimeFormat<DateTimeComponents> = DateTimeComponents.Formats.ISO_DATE_TIME_OFFSET

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("LocalDateTime", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: LocalDateTime) {
        // Written with the servers' +09:00, as the parser needs an offset; it reads back the same
        // wall-clock time.
        encoder.encodeString(formatter.format { setDateTimeOffset(value, UtcOffset(hours = 9)) })
    }

    override fun deserialize(decoder: Decoder): LocalDateTime {
        // The offset is parsed but never applied, so 10:00+00:00 and 10:00+09:00 both read back as
        // 10:00.
        val dateTimeParse = formatter.parse(decoder.decodeString())
        return dateTimeParse.toLocalDateTime()
    }
}
