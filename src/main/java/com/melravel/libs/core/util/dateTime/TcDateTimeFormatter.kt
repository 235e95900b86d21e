/*
 * Holds shared LocalDateTime formats, each built once from a Unicode pattern, in dotted and
 * digits-only variants. It also provides an extension that formats a nullable value without
 * throwing.
 */
package com.melravel.libs.core.util.dateTime

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.byUnicodePattern

object TcDateTimeFormatter {
    /** yyyy.MM.dd */
    val short = LocalDateTime.Format {
        byUnicodePattern(
            "yyyy.MM.dd",
        )
    }

    /** yyyy.M.d (unpadded) */
    val shortNoPadding = LocalDateTime.Format {
        byUnicodePattern(
            "yyyy.M.d",
        )
    }

    /** yyyy.MM.dd HH:mm */
    val long = LocalDateTime.Format {
        byUnicodePattern(
            "yyyy.MM.dd HH:mm",
        )
    }

    /** yyyy.M.d HH:mm (unpadded date) */
    val longWithoutDatePadding = LocalDateTime.Format {
        byUnicodePattern(
            "yyyy.M.d HH:mm",
        )
    }

    /** yyyy.M.d H:mm (fully unpadded) */
    val longWithoutPadding = LocalDateTime.Format {
        byUnicodePattern(
            "yyyy.M.d H:mm",
        )
    }

    /** yyyyMMdd */
    val shortSeries = LocalDateTime.Format {
        byUnicodePattern(
            "yyyyMMdd",
        )
    }

    /** yyyyMMddHHmmssSSS */
    val longSeries = LocalDateTime.Format {
        // Adds milliseconds for a fixed seventeen-digit string with four-digit years, so such
        // strings sort in time order.
        byUnicodePattern(
            "yyyyMMddHHmmssSSS",
        )
    }

    /**
     * Being a member extension, this is only callable where the object is in scope, for example
     * inside with(TcDateTimeFormatter). A null value yields an empty string instead of a formatted
     * one.
     */
    fun DateTimeFormat<LocalDateTime>.safetyFormat(value: LocalDateTime?): String {
        return value?.let { format(value) } ?: ""
    }
}
