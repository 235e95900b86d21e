/*
 * Serializable review count with two review lists; a list missing from the input decodes as empty,
 * and reviewDetails() picks one of them.
 */
package com.melravel.app.modules.revico.dto

import kotlinx.serialization.Serializable

@Serializable
data class ReviewDetailData(
    val reviewCount: Int,
    val reviewDetailDtoList: List<ReviewDetail> = emptyList(),
    val reviews: List<ReviewDetail> = emptyList(),
) {
    fun reviewDetails(): List<ReviewDetail> {
        // A non-empty reviewDetailDtoList wins; otherwise reviews is returned, even when both are
        // empty.
        return when {
            reviewDetailDtoList.isNotEmpty() -> reviewDetailDtoList
            else -> reviews
        }
    }
}
