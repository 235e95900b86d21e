/*
 * Fetches product review data from the ReviCo repository and maps it into GvProductDetail review
 * models. fetchReviewInfo first gets the rating summary from fetchReviewSummary, then passes it to
 * fetchReviewDetails, which loads a page of reviews and merges the two. The rating-map and summary
 * lookups absorb failures and return empty or null results. A failed detail response throws
 * instead, and fetchReviewInfo catches it and falls back to the summary alone. Each detail review
 * is converted by toGvReview, which formats attribute answers, variation names and reply dates
 * into display strings.
 */
package com.melravel.app.modules.growthVerse.product.service

import com.melravel.app.modules.growthVerse.product.uiObject.GvProductDetail
import com.melravel.app.modules.revico.constants.ReviCoConstants
import com.melravel.app.modules.revico.domain.ReviCoReviewDetailInfo
import com.melravel.app.modules.revico.domain.ReviCoReviewRatingInfo
import com.melravel.app.modules.revico.parameter.GetReviewDetailParameter
import com.melravel.app.modules.revico.repository.ReviCoRepository
import com.melravel.app.modules.revico.request.ReviCoGetReviewDetailRequest
import com.melravel.app.modules.revico.request.ReviCoGetReviewRatingRequest
import kotlinx.datetime.LocalDate
import kotlinx.datetime.number
import org.koin.core.annotation.Factory
import kotlinx.datetime.format.char

@Factory
class GvProductReviewService(
    private val reviCoRepository: ReviCoRepository,
) {
    suspend fun fetchReviewRatingMap(productCodes: List<String>): Map<String, ReviewRatingSummary> {
        // Codes are trimmed, blanks are dropped and duplicates removed, so [" A1", "A1", ""]
        // becomes ["A1"], and input that is entirely blank never reaches the repository.
        val normalizedProductCodes = productCodes.map { it.trim() }.filter { it.isNotBlank() }.distinct()
        if (normalizedProductCodes.isEmpty()) {
            return emptyMap()
        }

        // Both a thrown exception and a response whose result is false end in an empty map rather
        // than an error.
        val response = runCatching {
            reviCoRepository.getReviewRating(
                ReviCoGetReviewRatingRequest(productCodes = normalizedProductCodes),
            )
        }.getOrNull()
            ?: return emptyMap()

        if (!response.result) {
            return emptyMap()
        }

        // Products with zero reviews are left out of the map; if two entries share a productCd,
        // associate keeps the later one.
        return response.data
            .map { ReviCoReviewRatingInfo.fromDto(it) }
            .filter { it.reviewCount > 0 }
            .associate { info ->
                info.productCd to ReviewRatingSummary(
                    reviewCount = info.reviewCount,
                    rateAverage = info.rateAverage.toFloat(),
                )
            }
    }

    suspend fun fetchReviewSummary(productCode: String): GvProductDetail.ReviewInfo? {
        // Prefer the entry matching the requested code, otherwise fall back to the first one
        val reviewSummary = runCatching {
            reviCoRepository.getReviewRating(
                ReviCoGetReviewRatingRequest(productCodes = listOf(productCode)),
            ).takeIf { it.result }?.data?.map { ReviCoReviewRatingInfo.fromDto(it) }
                ?.let { infos -> infos.firstOrNull { it.productCd == productCode } ?: infos.firstOrNull() }
        }.getOrNull()

        // A review count of zero becomes null, and the rating and distribution below are then
        // nulled as well, so a product without reviews makes this method return null.
        val reviewCount = reviewSummary?.reviewCount?.takeIf { it > 0 }
        val averageRating = reviewSummary?.rateAverage?.toFloat()?.takeIf { reviewCount != null }
        val ratingDistribution = reviewSummary
            ?.takeIf { reviewCount != null }
            ?.let {
                GvProductDetail.RatingDistribution(
                    fiveStarCount = it.rate5Count,
                    fourStarCount = it.rate4Count,
                    threeStarCount = it.rate3Count,
                    twoStarCount = it.rate2Count,
                    oneStarCount = it.rate1Count,
                )
            }

        // The rating and the distribution are only non-null when reviewCount is, so this check
        // comes down to reviewCount being present; reviewDetailCount starts out equal to
        // reviewCount.
        return if (reviewCount != null || averageRating != null || ratingDistribution != null) {
            GvProductDetail.ReviewInfo(
                reviewRating = averageRating,
                reviewCount = reviewCount,
                reviewDetailCount = reviewCount,
                reviews = emptyList(),
                ratingDistribution = ratingDistribution,
            )
        } else {
            null
        }
    }

    suspend fun fetchReviewDetails(
        baseReviewInfo: GvProductDetail.ReviewInfo?,
        param: GetReviewDetailParameter,
    ): GvProductDetail.ReviewInfo? {
        // Falls back to the single param.productCode when productCds is empty or contains only
        // blank codes.
        val reviewDetailProductCodes = param.productCds
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .distinct()
            .ifEmpty { listOf(param.productCode) }

        // Unlike the summary lookup, this call is not wrapped, so repository exceptions propagate
        // to the caller.
        val reviewDetailResponse = reviCoRepository.getReviewDetail(
            ReviCoGetReviewDetailRequest(
                productCds = reviewDetailProductCodes,
                initialCnt = param.initialCnt,
                moreCnt = param.moreCnt,
                pageIndex = param.pageIndex,
                rating = param.rating,
                reviewerAttr = param.reviewerAttr,
                evaluationItem = param.evaluationItem,
                filterType = param.filterType,
                sort = param.sort,
                isGood = param.isGood,
                reviewerType = param.reviewerType,
                staffReviewAttr = param.staffReviewAttr,
                pickUpReviewDisplayType = param.pickUpReviewDisplayType,
            ),
        )
        if (!reviewDetailResponse.result) {
            // The exception carries the joined error messages, or a default message when they are
            // blank; fetchReviewInfo relies on catching it.
            throw Exception(reviewDetailResponse.errorMessage.joinToString().ifBlank { "レビュー詳細の取得に失敗しました" })
        }

        // Only the first data entry is read; when data is empty the review list ends up empty.
        val reviewDetailInfo = reviewDetailResponse.data.firstOrNull()
        val reviews = reviewDetailInfo
            ?.reviewDetails()
            ?.map { ReviCoReviewDetailInfo.fromDto(it).toGvReview() }
            .orEmpty()

        val isRatingCountMode = shouldUseDetailCount(param)

        // With any filter active, the total comes from the filtered detail response and may be
        // null; otherwise the summary's count wins, falling back to the detail count.
        val updatedTotalCount = if (isRatingCountMode) {
            reviewDetailInfo?.reviewCount
        } else {
            baseReviewInfo?.reviewCount ?: reviewDetailInfo?.reviewCount
        }

        // The result is null only when there is no summary and the page returned no reviews;
        // rating, count and distribution always come from the summary.
        return if (baseReviewInfo != null || reviews.isNotEmpty()) {
            GvProductDetail.ReviewInfo(
                reviewRating = baseReviewInfo?.reviewRating,
                reviewCount = baseReviewInfo?.reviewCount,
                reviewDetailCount = updatedTotalCount,
                reviews = reviews,
                ratingDistribution = baseReviewInfo?.ratingDistribution,
            )
        } else {
            null
        }
    }

    suspend fun fetchReviewInfo(param: GetReviewDetailParameter): GvProductDetail.ReviewInfo? {
        val reviewSummary = fetchReviewSummary(param.productCode)
        return runCatching {
            fetchReviewDetails(reviewSummary, param)
        }.getOrElse {
            // If the detail call fails, the summary is returned with reviewDetailCount set to its own
            // reviewCount. The result is null when there was no summary either.
            reviewSummary?.copy(reviewDetailCount = reviewSummary.reviewCount)
        }
    }

    // Any active filter means the total must come from the filtered detail response
    private fun shouldUseDetailCount(param: GetReviewDetailParameter): Boolean {
        // The unfiltered state is: no rating, every nullable filter null, pick-up display INCLUDE
        // and filter type VARIATION. Any deviation from this counts as filtered.
        return !param.rating.isNullOrEmpty() ||
            param.reviewerAttr != null ||
            param.evaluationItem != null ||
            param.isGood != null ||
            param.reviewerType != null ||
            param.staffReviewAttr != null ||
            param.pickUpReviewDisplayType != ReviCoConstants.PickUpReviewDisplayType.INCLUDE ||
            param.filterType != ReviCoConstants.FilterType.VARIATION
    }

    private fun ReviCoReviewDetailInfo.toGvReview(): GvProductDetail.Review {
        // Answers missing either the attribute name or the choice name are skipped, and the rest
        // are joined as "name：choice" separated by " / ". An empty result becomes null.
        val reviewerStatus = reviewAttributeAnswers
            .mapNotNull { answer ->
                val questionName = answer.reviewerAttributeName.takeIf { it.isNotBlank() }
                val choiceName = answer.selectedReviewerAttributeChoiceName.takeIf { it.isNotBlank() }
                if (questionName == null || choiceName == null) {
                    null
                } else {
                    "$questionName：$choiceName"
                }
            }
            .joinToString(" / ")
            .takeIf { it.isNotBlank() }

        val colorSize = formatColorAndSize(variationName1, variationName2)
        // Only the first reply is shown, and its date is reformatted through formatDate.
        val officialReply = reviewReplies.firstOrNull()

        return GvProductDetail.Review(
            reviewId = reviewId,
            date = reviewDate,
            title = reviewTitle.orEmpty(),
            colorAndSize = colorSize,
            userName = reviewerName,
            userDetails = reviewerStatus,
            reviewerIconUrl = reviewerIcon,
            isPurchaseVerified = purchased,
            rating = rating.toFloat(),
            comment = reviewComment,
            imageUrls = images.filter { it.isNotBlank() },
            helpfulCount = helpfulCount,
            likeCount = likeCount,
            reviewReplyDate = officialReply?.reviewReplyDate?.formatDate(),
            reviewReplyBody = officialReply?.reviewReplyBody,
        )
    }

    /**
     * Blank names count as absent, and when neither name is present the result is an empty string
     * rather than null.
     */
    private fun formatColorAndSize(variationName1: String?, variationName2: String?): String {
        val color = variationName1?.takeIf { it.isNotBlank() }
        val size = variationName2?.takeIf { it.isNotBlank() }
        return when {
            color != null && size != null -> "色：$color サイズ：$size"
            color != null -> "色：$color"
            size != null -> "サイズ：$size"
            else -> ""
        }
    }

    private fun String.formatDate(): String {
        return runCatching {
            // Only the text before the first space is parsed, as month/day/year, and it is
            // rewritten as year.month.day with unpadded numbers. If parsing fails, the original
            // string is returned unchanged.
            val date = split(" ").first()
            val kotlinxDate = LocalDate.parse(date, mmDdYyyy)
            "${kotlinxDate.year}.${kotlinxDate.month.number}.${kotlinxDate.day}"
        }.getOrDefault(this)
    }

    /**
     * Both fields are nullable, but fetchReviewRatingMap always fills them.
     */
    data class ReviewRatingSummary(
        val reviewCount: Int?,
        val rateAverage: Float?,
    )
}

/**
 * A month/day/year pattern with "/" separators, used by formatDate to parse reply dates.
 */
private val mmDdYyyy = LocalDate.Format {
    monthNumber()
    char('/')
    day()
    char('/')
    year()
}
