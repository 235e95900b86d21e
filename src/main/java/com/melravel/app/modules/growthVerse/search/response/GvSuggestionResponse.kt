/*
 * Decodes a suggestion response in which each prediction pairs its predicted_data suggestion
 * strings with one attribute block, and an absent predictions key becomes an empty list.
 */
package com.melravel.app.modules.growthVerse.search.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// 추천 검색어 응답 DTO
@Serializable
data class GvSuggestionResponse(
    val predictions: List<Prediction> = emptyList()
) {
    /**
     * Neither field has a default, so a prediction missing predicted_data or attribute fails
     * decoding.
     */
    @Serializable
    data class Prediction(
        @SerialName("predicted_data") val predictedData: List<PredictedData>,
        val attribute: Attribute
    )

    @Serializable
    data class PredictedData(
        val suggestion: String
    )

    /**
     * Every field is nullable and defaults to null, so any of these keys may be absent.
     */
    @Serializable
    data class Attribute(
        val limit: Int? = null,
        @SerialName("input_user_id") val inputUserId: String? = null,
        @SerialName("input_session_id") val inputSessionId: String? = null,
        @SerialName("abtest_flag") val abtestFlag: String? = null
    )
}
