/*
 * Maps one ReviewAttributeAnswer DTO into a domain object field by field, with no conversion.
 */
package com.melravel.app.modules.revico.domain

import com.melravel.app.modules.revico.dto.ReviewAttributeAnswer

/**
 * Review attribute answer domain information
 */
data class ReviewAttributeAnswerInfo(
    val reviewerAttributeId: String,
    val reviewerAttributeName: String,
    val displayOrder: Int,
    val selectedReviewerAttributeChoiceName: String
) {
    companion object {
        fun fromDto(dto: ReviewAttributeAnswer): ReviewAttributeAnswerInfo {
            // displayOrder is copied as given, without sorting or validation. All four fields are
            // non-null String or Int, so the DTO supplies each one directly.
            return ReviewAttributeAnswerInfo(
                reviewerAttributeId = dto.reviewerAttributeId,
                reviewerAttributeName = dto.reviewerAttributeName,
                displayOrder = dto.displayOrder,
                selectedReviewerAttributeChoiceName = dto.selectedReviewerAttributeChoiceName
            )
        }
    }
}
