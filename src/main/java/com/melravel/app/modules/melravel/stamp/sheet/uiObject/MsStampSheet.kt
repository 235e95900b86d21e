/*
 * Extension helpers turn stamp sheet model fields into display values: whether the display period
 * covers today, an expiry description that joins an expiry label with a valid-days phrase, and
 * date labels rewritten without zero padding. Date strings are parsed leniently: first as ISO
 * date-time with offset, then as dot-separated numbers, and finally the raw date text is kept.
 */
package com.melravel.app.modules.melravel.stamp.sheet.uiObject

import com.melravel.libs.core.util.dateTime.TcDateTimeFormatter
import com.melravel.libs.core.util.dateTime.TcDateTimeUtils
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.DateTimeComponents

val MsStampSheetSummary.shouldShowFavoriteToggle: Boolean
    get() = !isDisplayPeriodEnded

/**
 * Compares calendar dates in the system default time zone; a missing, blank or unparseable start
 * or end bound counts as open, so a sheet with neither bound is always active.
 */
fun MsStampSheetSummary.isDisplayPeriodActive(): Boolean {
    val timeZone = TimeZone.currentSystemDefault()
    val todayDate = TcDateTimeUtils.nowLocalDate(timeZone)
    val startDate = displayStartDate.toLocalDateOrNull(timeZone)
    val endDate = displayEndDate.toLocalDateOrNull(timeZone)

    return (startDate == null || startDate <= todayDate) &&
        (endDate == null || todayDate <= endDate)
}

fun MsStampSheetSummary.displayExpireDescription(): String {
    // The expiry label is kept only once a stamp is acquired or when expireDate is null or blank.
    val expireDateText = expireLabel.takeIf { shouldShowExpireDateText }

    return when (validDaysType) {
        MsStampSheetValidDaysType.FromFirstStamped ->
            buildExpireDescription(expireDateText, validDaysText("初回押印日から"))

        MsStampSheetValidDaysType.FromLastStamped ->
            buildExpireDescription(expireDateText, validDaysText("最終押印日から"))

        MsStampSheetValidDaysType.None -> expireDateText.orEmpty()
    }
}

private val MsStampSheetSummary.shouldShowExpireDateText: Boolean
    get() = hasAcquiredStamp || expireDate.isNullOrBlank()

private val MsStampSheetSummary.hasAcquiredStamp: Boolean
    get() = currentStampCount > 0

val MsStampSheetDetail.validationExpireDateLabel: String?
    get() = expireDateLabel.takeIf { hasAcquiredStamp }

/**
 * Unlike the summary check, which uses the count alone, a detail also counts any history entry as
 * an acquired stamp.
 */
private val MsStampSheetDetail.hasAcquiredStamp: Boolean
    get() = currentStampCount > 0 || histories.isNotEmpty()

val MsStampSheetHistory.displayDateLabel: String
    get() = dateLabel.toStampSheetNoPaddingDate()

val MsPreviousStampSheet.displayExpiredDateLabel: String
    get() = expiredDateLabel.toStampSheetNoPaddingDate()

private fun MsStampSheetSummary.validDaysText(prefix: String): String? {
    // Zero or negative validDays yields null, so the description falls back to the expiry label
    // alone.
    return validDays.takeIf { validDays -> validDays > 0 }?.let { validDays -> "${prefix}${validDays}日" }
}

private fun buildExpireDescription(
    expireDateText: String?,
    validDaysText: String?
): String {
    // With label X and days text Y the result is X(Y); if both are null or blank the result is
    // empty.
    return when {
        expireDateText.isNullOrBlank() -> validDaysText.orEmpty()
        validDaysText.isNullOrBlank() -> expireDateText
        else -> "${expireDateText}(${validDaysText})"
    }
}

private fun String?.toLocalDateOrNull(timeZone: TimeZone): LocalDate? {
    val text = this?.takeIf { it.isNotBlank() } ?: return null
    return TcDateTimeUtils.parseToLocalDateTimeOrNull(
        value = text,
        timeZone = timeZone
    )?.date
}

private fun String.toStampSheetNoPaddingDate(): String {
    // Keeps only the text before the first space or T, which the fallbacks use when the whole
    // string is not an ISO date-time with offset.
    val dateTimeText = substringBefore(" ").substringBefore("T")
    return runCatching {
        DateTimeComponents.Formats.ISO_DATE_TIME_OFFSET
            .parse(this)
            .toLocalDateTime()
            .format(TcDateTimeFormatter.shortNoPadding)
    }.getOrNull() ?: dateTimeText.toNoPaddingDotDateOrNull() ?: dateTimeText
}

private fun String.toNoPaddingDotDateOrNull(): String? {
    val parts = split(".")
    if (parts.size < 3) return null

    val year = parts[0].toIntOrNull() ?: return null
    val month = parts[1].toIntOrNull() ?: return null
    val day = parts[2].toIntOrNull() ?: return null

    // Integer parsing drops leading zeros, so parts 05 and 09 become 5 and 9; any parts after the
    // third are ignored.
    return "$year.$month.$day"
}
