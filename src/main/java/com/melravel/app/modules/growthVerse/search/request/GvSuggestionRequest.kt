package com.melravel.app.modules.growthVerse.search.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * GrowthVerse 자동완성 요청 모델.
 *
 * @property instances 자동완성 입력 (query 등)
 * @property parameters 자동완성 파라미터 (옵션)
 */
@Serializable
data class GvSuggestionRequest(
    val instances: List<Instance>,
    val parameters: Parameters? = null
) {
    /**
     * One query per instance; the list allows several queries in one request.
     */
    @Serializable
    data class Instance(
        val query: String
    )

    @Serializable
    data class Parameters(
        @SerialName("return_abtest_flag")
        val returnAbtestFlag: Boolean? = null,
        @SerialName("input_user_id")
        val inputUserId: String? = null,
        @SerialName("input_session_id")
        val inputSessionId: String? = null,
        val limited: Int? = null
    )
}
