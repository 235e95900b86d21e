/*
 * Holds an earlier review's title, comment, rating and date, and fromDto copies these from a
 * PreviousReview DTO without changing them.
 */
package com.melravel.app.modules.revico.domain

import com.melravel.app.modules.revico.dto.PreviousReview

data class PreviousReviewInfo(
    val reviewTitle: String?,
    val reviewComment: String,
    val rating: Int,
    val reviewDate: String
) {
    companion object {
        fun fromDto(dto: PreviousReview): PreviousReviewInfo {
            return PreviousReviewInfo(
            reviewTitle = dto.reviewTitle,
            reviewComment = dto.reviewComment,
            rating = dto.rating,
            reviewDate = dto.reviewDate
            )
        }
    }
}
