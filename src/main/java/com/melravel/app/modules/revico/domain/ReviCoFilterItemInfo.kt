/*
 * Converts a filter-item DTO into a domain object holding three lists, each element built by its
 * own element type's fromDto.
 */
package com.melravel.app.modules.revico.domain

import com.melravel.app.modules.revico.dto.FilterItemData

/**
 * Review filter item domain information
 */
data class ReviCoFilterItemInfo(
    val reviewerAttributes: List<ReviewerAttributeInfo>,
    val evaluationItems: List<EvaluationItemInfo>,
    val staffReviewerAttributes: List<StaffReviewerAttributeInfo>
) {
    companion object {
        /**
         * Each output list keeps the DTO list's order and size, and an empty DTO list yields an
         * empty list.
         */
        fun fromDto(dto: FilterItemData): ReviCoFilterItemInfo {
            return ReviCoFilterItemInfo(
                reviewerAttributes = dto.reviewerAttributes.map { ReviewerAttributeInfo.fromDto(it) },
                evaluationItems = dto.evaluationItems.map { EvaluationItemInfo.fromDto(it) },
                staffReviewerAttributes = dto.staffReviewerAttributes.map { StaffReviewerAttributeInfo.fromDto(it) }
            )
        }
    }
}
