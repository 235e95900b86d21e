/*
 * Decoded review-detail reply; missing errorMessage or data fields decode as empty lists.
 */
package com.melravel.app.modules.revico.dto

import kotlinx.serialization.Serializable

@Serializable
data class ReviCoReviewDetailResponse(
    val result: Boolean,
    val errorMessage: List<String> = emptyList(),
    val data: List<ReviewDetailData> = emptyList(),
)
