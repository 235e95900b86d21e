/*
 * Turns the signed-in user's stamp data from the repository into stamp sheet display objects. Each
 * service method first reads the user code from the auth service and then calls the repository.
 * Summaries come from the stamp list mapped through toStampSheetSummary, and sortedForStampTop
 * orders them. Detail data is wrapped in MsStampDetailResult, given a display period label, and
 * mapped through toStampSheetDetail. The top-level helpers parse ISO offset date-time strings into
 * labels, and unparseable values are treated like missing ones.
 */
package com.melravel.app.modules.melravel.stamp.sheet.service

import com.melravel.app.modules.melravel.stamp.repository.MelravelStampRepository
import com.melravel.app.modules.melravel.stamp.sheet.parameter.MsGetStampSheetSummariesParams
import com.melravel.app.modules.melravel.stamp.sheet.uiObject.MsStampSheetDetail
import com.melravel.app.modules.melravel.stamp.sheet.uiObject.MsStampSheetSummary
import com.melravel.app.modules.melravel.stamp.uiObject.MsStampDetailResult
import com.melravel.app.modules.melravel.stamp.uiObject.MsStampListResult
import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.exception.TcSystemException
import org.koin.core.annotation.Factory
import kotlin.jvm.Throws
import com.melravel.app.modules.melravel.stamp.sheet.uiObject.MsPreviousStampSheet
import com.melravel.app.modules.melravel.stamp.sheet.uiObject.MsStampSheetBrandShops
import com.melravel.app.modules.melravel.stamp.sheet.uiObject.MsStampSheetHistory
import com.melravel.app.modules.melravel.stamp.sheet.uiObject.MsStampSheetValidDaysType
import com.melravel.app.modules.melravel.stamp.sheet.uiObject.isDisplayPeriodActive
import com.melravel.app.modules.melravel.stamp.uiObject.MsPreviousStamp
import com.melravel.app.modules.melravel.stamp.uiObject.MsStampBrandShops
import com.melravel.app.modules.melravel.stamp.uiObject.MsStampDetail
import com.melravel.app.modules.melravel.stamp.uiObject.MsStampHistory
import com.melravel.app.modules.melravel.stamp.uiObject.MsStampShop
import com.melravel.app.modules.melravel.stamp.uiObject.MsStampSummary
import com.melravel.libs.core.util.dateTime.TcDateTimeFormatter
import com.melravel.libs.core.util.dateTime.TcDateTimeUtils
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.DateTimeComponents

/**
 * Koin builds a new instance for each injection; the only state is the two injected collaborators.
 */
@Factory
class MsStampSheetService(
    private val authService: TcAuthService,
    private val stampRepository: MelravelStampRepository,
) {
    internal suspend fun issueStamp() {
        val userCode = authService.getTcUserAuthInfo().userCode
        stampRepository.issueStamp(userCode)
    }

    /**
     * Codes keep the repository's list order, so a caller can index them to build the
     * favoriteUpdatedOrder map for sortedForStampTop.
     */
    internal suspend fun getFavoriteStampCodesInUpdatedDesc(): List<String> {
        val userCode = authService.getTcUserAuthInfo().userCode
        return stampRepository.getFavoriteStamps(userCode).stampCodesInUpdatedDesc
    }

    /**
     * Filter sets are passed through as given, and the result keeps repository order without any
     * sorting.
     */
    internal suspend fun getStampSheetSummaries(
        param: MsGetStampSheetSummariesParams
    ): List<MsStampSheetSummary> {
        val userCode = authService.getTcUserAuthInfo().userCode
        return getStampList(userCode, param.brandCodes, param.shopCodes).items.map { item ->
            item.toStampSheetSummary()
        }
    }

    @Throws(TcSystemException::class)
    internal suspend fun getStampSheetDetail(
        code: String,
        issueCode: String,
    ): MsStampSheetDetail {
        val userCode = authService.getTcUserAuthInfo().userCode
        val detailData = stampRepository.getStampDetail(userCode, code, issueCode)
        // A missing detail ends the call with IllegalStateException rather than returning a
        // partial sheet.
        val stampDetail = MsStampDetailResult(detailData).detail
            ?: throw IllegalStateException("Stamp detail not found")
        // Blank dates become null, so the label helpers and the mapped sheet see a single form of
        // a missing value.
        val rawDisplayStartDate = stampDetail.displayStartDate.takeIfNotBlank()
        val rawDisplayEndDate = stampDetail.displayEndDate.takeIfNotBlank()
        // The label is built from both dates; when it comes out blank, the end-date label alone is
        // tried, and that yields "" if it also fails.
        val displayPeriodLabel = stampSheetDisplayPeriodLabel(
            startDate = rawDisplayStartDate,
            endDate = rawDisplayEndDate
        ).takeIf { it.isNotBlank() }
            ?: stampSheetDisplayPeriodFallback(rawDisplayEndDate)

        return stampDetail.toStampSheetDetail(
            displayPeriodLabel = displayPeriodLabel,
            displayStartDate = rawDisplayStartDate,
            displayEndDate = rawDisplayEndDate
        )
    }

    /**
     * The two trailing repository arguments are always null here.
     */
    private suspend fun getStampList(
        userCode: String,
        brandCodes: Set<String> = emptySet(),
        shopCodes: Set<String> = emptySet(),
    ): MsStampListResult {
        return MsStampListResult(
            stampRepository.getStamps(userCode, brandCodes, shopCodes, null, null)
        )
    }
}

internal fun MsStampSummary.toStampSheetSummary(): MsStampSheetSummary {
    // validDays null becomes 0, and a null couponCode gives an empty rewardText. maxStampCount is
    // never below stampCount: 8 image URLs with 10 stamps gives 10, and 10 URLs with 3 stamps
    // gives 10. brandShops drops blank shop names per brand, while targetShops flattens every
    // brand's shops, keeps blanks and removes duplicates in first-seen order.
    return MsStampSheetSummary(
        code = stampCode,
        issueCode = stampIssueCode,
        name = stampName,
        pageLabel = "${stampNPage}枚目",
        pageCount = stampNPage,
        bannerImageUrl = stampImageUrl,
        displayPeriodLabel = stampSheetDisplayPeriodLabel(
            startDate = displayStartDate,
            endDate = displayEndDate
        ),
        isDisplayPeriodEnded = isStampSheetEnded(displayEndDate),
        expireLabel = stampSheetExpireLabel(expireDate),
        expireDate = expireDate,
        displayStartDate = displayStartDate,
        displayEndDate = displayEndDate,
        validDaysType = stampSheetValidDaysType(
            validDaysFlag = validDaysFlag,
            validDays = validDays,
            expireDate = expireDate
        ),
        validDays = validDays ?: 0,
        rewardText = couponCode.orEmpty(),
        currentStampCount = stampCount,
        maxStampCount = imageUrls.size.coerceAtLeast(stampCount),
        stampImageUrls = imageUrls,
        isFavorite = isFavorite,
        brandShops = brandShops.map { brandShop ->
            MsStampSheetBrandShops(
                brandName = brandShop.brandName,
                shopNames = brandShop.shops
                    .map { shop -> shop.shopName }
                    .filter { it.isNotBlank() }
            )
        },
        targetShops = brandShops
            .flatMap { brandShop -> brandShop.shops }
            .map { it.shopName }
            .distinct()
    )
}

internal fun MsStampDetail.toStampSheetDetail(
    displayPeriodLabel: String?,
    displayStartDate: String?,
    displayEndDate: String?
): MsStampSheetDetail {
    // Each history row expands into stampCount entries, so currentStampCount counts stamps, not
    // rows.
    val stampedHistories = stampHistories.toStampSheetHistories()
    // Unlike the summary, rewardText is always empty here. The stamp URLs drop blank entries, and
    // previousStampSheet is null when there is no previous stamp or its expire date gives no
    // label.
    return MsStampSheetDetail(
        code = stampCode,
        issueCode = stampIssueCode,
        name = stampName,
        pageLabel = "${stampNPage}枚目",
        pageCount = stampNPage,
        bannerImageUrl = stampImageUrl,
        displayPeriodLabel = displayPeriodLabel.orEmpty(),
        expireLabel = stampSheetExpireLabel(expireDate),
        expireDate = expireDate,
        displayStartDate = displayStartDate,
        expireDateLabel = stampSheetDateLabel(expireDate),
        isDisplayPeriodEnded = isStampSheetEnded(displayEndDate),
        validDaysType = stampSheetValidDaysType(
            validDaysFlag = validDaysFlag,
            validDays = validDays,
            expireDate = expireDate
        ),
        validDays = validDays ?: 0,
        rewardText = "",
        currentStampCount = stampedHistories.size,
        maxStampCount = stampCount.coerceAtLeast(stampedHistories.size),
        stampImageUrls = stampImageUrls(),
        richText = stampSheetRichText(
            richText = stampRichText,
            plainText = stampText
        ),
        fixedPhrase = fixedPhrase.orEmpty(),
        histories = stampedHistories,
        previousStampSheet = previousStamp?.toStampSheetPreviousStamp(),
        brandShops = brandShops.map { brandShop ->
            MsStampSheetBrandShops(
                brandName = brandShop.brandName,
                shopNames = brandShop.shops
                    .map { shop -> shop.shopName }
                    .filter { it.isNotBlank() }
            )
        }
    )
}

private fun MsStampDetail.stampImageUrls(): List<String> {
    return imageUrls
        .filter { imageUrl -> imageUrl.isNotBlank() }
}

/**
 * Counts 2 and 1 give three entries, and the first two are identical; zero or negative counts add
 * none.
 */
private fun List<MsStampHistory>.toStampSheetHistories(): List<MsStampSheetHistory> {
    return flatMap { history ->
        List(history.stampCount.coerceAtLeast(0)) {
            history.toStampSheetHistory()
        }
    }
}

/**
 * A null or blank shop name picks "スタンプ取得"; otherwise the label is "来店チェックイン".
 */
private fun MsStampHistory.toStampSheetHistory(): MsStampSheetHistory {
    return MsStampSheetHistory(
        dateLabel = stampSheetHistoryDateLabel(stampDate),
        triggerLabel = if (shopName.isNullOrBlank()) "スタンプ取得" else "来店チェックイン",
        brandName = brandName,
        shopName = shopName
    )
}

/**
 * The early return inside the argument list makes the whole result null when the expire date is
 * null, blank or unparseable.
 */
private fun MsPreviousStamp.toStampSheetPreviousStamp(): MsPreviousStampSheet? {
    return MsPreviousStampSheet(
        pageCount = stampNPage,
        stampCount = stampCount,
        expiredDateLabel = stampSheetDateLabel(expireDate) ?: return null
    )
}

internal fun List<MsStampSheetSummary>.sortedForStampTop(
    favoriteUpdatedOrder: Map<String, Int> = emptyMap()
): List<MsStampSheetSummary> {
    // The zone is read once per sort and is used only to turn display start strings into dates. In
    // the descending steps, a null start date compares lower than any date, so sheets without one
    // come last. Codes compare as plain strings.
    val systemTimeZone = TimeZone.currentSystemDefault()

    // Active sheets first, then favorites by update order, then newest display start, then code descending.
    return sortedWith(
        compareBy<MsStampSheetSummary> { summary ->
            if (summary.isDisplayPeriodActive()) 0 else 1
        }.thenBy { summary ->
            if (summary.isFavorite) 0 else 1
        }.thenBy { summary ->
            if (summary.isFavorite) {
                // Favorites missing from the map rank after mapped ones. With the map {A:0, B:1},
                // A comes before B.
                favoriteUpdatedOrder[summary.code] ?: Int.MAX_VALUE
            } else {
                // Non-favorites all tie here, so the start date decides their order.
                Int.MAX_VALUE
            }
        }.thenByDescending { summary ->
            summary.displayStartDate.toLocalDateOrNull(systemTimeZone)
        }.thenByDescending { summary ->
            summary.code
        }
    )
}

/**
 * Only the date part is kept, so two sheets starting on the same day tie on this key.
 */
private fun String?.toLocalDateOrNull(timeZone: TimeZone): LocalDate? {
    return this
        .takeIf { value -> !value.isNullOrBlank() }
        ?.let { value -> TcDateTimeUtils.parseToLocalDateTimeOrNull(value, timeZone) }
        ?.date
}

private fun MsStampSummary.stampSheetDisplayPeriodLabel(): String {
    return stampSheetDisplayPeriodLabel(
        startDate = displayStartDate,
        endDate = displayEndDate
    )
}

private fun stampSheetValidDaysType(
    validDaysFlag: String?,
    validDays: Int?,
    expireDate: String?
): MsStampSheetValidDaysType {
    // A null, zero or negative validDays gives None whatever the flag is.
    if ((validDays ?: 0) <= 0) {
        return MsStampSheetValidDaysType.None
    }

    // With validDays 30 and flag "0", a blank expireDate gives None. Flag "1" ignores expireDate,
    // and any other flag, including null, gives None.
    return when (validDaysFlag) {
        "0" -> {
            if (expireDate.isNullOrBlank()) {
                MsStampSheetValidDaysType.None
            } else {
                MsStampSheetValidDaysType.FromFirstStamped
            }
        }

        "1" -> MsStampSheetValidDaysType.FromLastStamped
        else -> MsStampSheetValidDaysType.None
    }
}

/**
 * A date that fails to parse counts as missing. With only a start date, the label is just that
 * date; with neither date, it is "".
 */
internal fun stampSheetDisplayPeriodLabel(
    startDate: String?,
    endDate: String?
): String {
    val formattedStartDate = stampSheetDateLabel(startDate)
    val formattedEndDate = stampSheetDateLabel(endDate)

    return when {
        formattedStartDate != null && formattedEndDate != null -> {
            "$formattedStartDate ~ $formattedEndDate"
        }

        formattedStartDate != null -> {
            formattedStartDate
        }

        formattedEndDate != null -> {
            formattedEndDate
        }

        else -> ""
    }
}

internal fun stampSheetDisplayPeriodFallback(endDate: String?): String {
    return stampSheetDateLabel(endDate).orEmpty()
}

/**
 * Null, empty or whitespace-only input gives null; otherwise the same string is returned.
 */
internal fun String?.takeIfNotBlank(): String? {
    return this
        .takeIf { value -> !value.isNullOrBlank() }
}

/**
 * A null, blank or unparseable date falls back to "期限なし".
 */
private fun stampSheetExpireLabel(expireDate: String?): String {
    return stampSheetDateLabel(expireDate)
        ?.let { date -> "${date}まで" }
        ?: "期限なし"
}

/**
 * Any exception from parsing or formatting is caught and turned into null, so malformed input
 * behaves like absent input.
 */
private fun stampSheetDateLabel(date: String?): String? {
    if (date.isNullOrBlank()) {
        return null
    }

    return runCatching {
        formatStampDate(date)
    }.getOrNull()
}

/**
 * The input must carry an offset, or parsing throws. The local date-time is taken as written in
 * the string, not converted to the system zone.
 */
private fun formatStampDate(value: String): String {
    return value
        .let { text ->
            DateTimeComponents.Formats.ISO_DATE_TIME_OFFSET
                .parse(text)
                .toLocalDateTime()
                .format(TcDateTimeFormatter.shortNoPadding)
        }
}

/**
 * On a parse failure, the text before "T" is returned; a string with no "T" comes back whole.
 */
private fun stampSheetHistoryDateLabel(date: String?): String {
    if (date.isNullOrBlank()) {
        return ""
    }

    return runCatching {
        DateTimeComponents.Formats.ISO_DATE_TIME_OFFSET
            .parse(date)
            .toLocalDateTime()
            .format(TcDateTimeFormatter.longWithoutDatePadding)
    }.getOrDefault(date.substringBefore("T"))
}

/**
 * Only an explicit false counts as ended, so a null result acts like a missing end date.
 */
private fun isStampSheetEnded(endDate: String?): Boolean {
    if (endDate.isNullOrBlank()) {
        return false
    }

    return TcDateTimeUtils.isFutureDateIsoInstantOrNull(endDate) == false
}

/**
 * Non-blank rich text wins; otherwise the plain text is wrapped in a paragraph tag, and if both
 * are blank the result is "".
 */
private fun stampSheetRichText(
    richText: String?,
    plainText: String?
): String {
    return when {
        !richText.isNullOrBlank() -> richText
        !plainText.isNullOrBlank() -> "<p>$plainText</p>"
        else -> ""
    }
}
