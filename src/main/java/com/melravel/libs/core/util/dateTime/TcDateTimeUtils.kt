/*
 * Reads the system clock and converts between instants, epoch values, LocalDateTime and LocalDate
 * in a caller-given time zone. Every reading of now goes through currentInstant, and every ISO
 * string goes through parseIsoInstantOrNull. As a result, unparseable input yields null, or falls
 * back to now, rather than throwing.
 */
package com.melravel.libs.core.util.dateTime

import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Instant
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.number
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

object TcDateTimeUtils {
    fun nowEpochMilliseconds(): Long {
        return currentInstant().toEpochMilliseconds()
    }

    fun nowLocalDateTime(timeZone: TimeZone): LocalDateTime {
        return currentInstant().toLocalDateTime(timeZone)
    }

    fun nowLocalDate(timeZone: TimeZone = TimeZone.currentSystemDefault()): LocalDate {
        // Rebuilds the date from year, month number and day, which matches the date part of the
        // LocalDateTime.
        return nowLocalDateTime(timeZone).let { LocalDate(it.year, it.month.number, it.dayOfMonth) }
    }

    fun lastMonths(
        count: Int,
        timeZone: TimeZone = TimeZone.currentSystemDefault(),
    ): List<LocalDate> {
        val nowLocalDate = nowLocalDate(timeZone)
        // Offset 0 is today, so a count of 3 gives today and the same day one and two months
        // earlier. A count of zero or less gives an empty list.
        return (0 until count).map { offset ->
            nowLocalDate.minus(DatePeriod(months = offset))
        }
    }

    fun parseToLocalDateTimeOrNull(
        value: String,
        timeZone: TimeZone,
    ): LocalDateTime? {
        return parseIsoInstantOrNull(value)?.toLocalDateTime(timeZone)
    }

    fun resolveToLocalDateTime(
        value: String?,
        timeZone: TimeZone,
    ): LocalDateTime {
        // Null input and unparseable input both fall back to the current time in the given zone.
        return value?.let { parseToLocalDateTimeOrNull(value, timeZone) }
            ?: nowLocalDateTime(timeZone)
    }

    fun nowPlusDaysIsoString(days: Int): String {
        return currentInstant().plus(days.days).toString()
    }

    fun nowPlusDaysEpochMilliseconds(days: Int): Long {
        return currentInstant().plus(days.days).toEpochMilliseconds()
    }

    fun isFutureIsoInstantOrNull(value: String): Boolean? {
        // Strictly after now, so an instant equal to the current one is not future. Unparseable
        // input gives null.
        return parseIsoInstantOrNull(value)?.let { currentInstant() < it }
    }

    fun isFutureDateIsoInstantOrNull(
        value: String,
        timeZone: TimeZone = TimeZone.currentSystemDefault(),
    ): Boolean? {
        val dateFromInstant = parseIsoInstantOrNull(value)?.toLocalDateTime(timeZone)?.date
        // Compares calendar dates only in the given zone, so an instant earlier today still counts
        // as true.
        return dateFromInstant?.let { nowLocalDate(timeZone) <= it }
    }

    fun isNowWithin(
        start: LocalDateTime,
        end: LocalDateTime,
        timeZone: TimeZone,
    ): Boolean {
        val now = nowLocalDateTime(timeZone)
        return now >= start && now <= end
    }

    fun toEpochMilliseconds(
        value: LocalDateTime,
        timeZone: TimeZone,
    ): Long {
        return value.toInstant(timeZone).toEpochMilliseconds()
    }

    // Start of the hour following (now + offsetHours), in epoch seconds
    fun nextHourEpochSeconds(offsetHours: Int = 0): Long {
        val nowEpochSeconds = currentInstant().plus(offsetHours.hours).epochSeconds
        // Integer division floors to the hour and then adds one. For example, 7300 s floors to
        // 7200 and returns 10800, and an exact boundary such as 7200 also moves on to 10800.
        return ((nowEpochSeconds / 3600) + 1) * 3600
    }

    fun hoursLaterEpochSeconds(
        epochSeconds: Long,
        hours: Int,
    ): Long {
        // The 3600L literal makes the multiply Long, so large hour counts don't overflow Int.
        return epochSeconds + hours * 3600L
    }

    fun parseIsoInstantEpochSecondsOrNull(
        value: String,
        offsetHours: Int = 0,
    ): Long? {
        return parseIsoInstantOrNull(value)?.plus(offsetHours.hours)?.epochSeconds
    }

    private fun currentInstant(): Instant {
        return Clock.System.now()
    }

    private fun parseIsoInstantOrNull(value: String): Instant? {
        // Any exception from parsing, not only a malformed string, becomes null.
        return runCatching { Instant.parse(value) }.getOrNull()
    }
}
