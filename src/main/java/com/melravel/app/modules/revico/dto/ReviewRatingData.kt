/*
 * Carries one product's review summary as serializable data: review count, average rate, counts
 * for each star from 5 to 1, and a list of evaluation ratings.
 */
package com.melravel.app.modules.revico.dto

import kotlinx.serialization.Serializable

/**
 * During decoding, properties with defaults may be absent from the input, while productCd, the
 * counts and rateAverage must be present.
 */
@Serializable
data class ReviewRatingData(
    val productCd: String,
    val productName: String? = null,
    val variationName1: String? = null,
    val variationName2: String? = null,
    val variationGroup: String? = null,
    val productImageUrl: String? = null,
    val productPageUrl: String? = null,
    val reviewCount: Int,
    val rateAverage: Double,
    val rate5Count: Int,
    val rate4Count: Int,
    val rate3Count: Int,
    val rate2Count: Int,
    val rate1Count: Int,
    val evaluationRating: List<EvaluationRating> = emptyList()
) {

}
