/*
 * Thin wrappers pass current-time and parsing calls to TcDateTimeUtils; createDisplayDate turns an
 * optional timestamp into a month.day text and a weekday abbreviation.
 */
package com.melravel.app.util.date

import com.melravel.libs.core.util.dateTime.TcDateTimeUtils
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone

object DateDisplayUtils {

    internal fun nowLocalDateTime(timeZone: TimeZone): LocalDateTime =
        TcDateTimeUtils.nowLocalDateTime(timeZone)

    internal fun parseToLocalDateTime(
        asOf: String,
        timeZone: TimeZone,
    ): LocalDateTime? = TcDateTimeUtils.parseToLocalDateTimeOrNull(
        value = asOf,
        timeZone = timeZone,
    )

    internal fun createDisplayDate(
        asOf: String?,
        timeZone: TimeZone,
    ): Pair<String, String> {
        val date = TcDateTimeUtils.resolveToLocalDateTime(asOf, timeZone)

        // Month ordinal is zero-based, so adding one gives 1 to 12; nothing is zero-padded, so
        // March 5 gives "3.5".
        val dateText = "${date.month.ordinal + 1}.${date.day}"
        // Keeps the first three letters: MONDAY gives "MON", TUESDAY gives "TUE".
        val dayOfWeekText = date.dayOfWeek.name.take(3)

        return dateText to dayOfWeekText
    }
}
