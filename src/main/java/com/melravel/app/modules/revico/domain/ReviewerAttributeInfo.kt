package com.melravel.app.modules.revico.domain

import com.melravel.app.modules.revico.dto.ReviewerAttribute

/**
 * 리뷰어 속성 정보
 * @param id 속성 ID
 * @param displayName 속성 표시 명
 * @param choices 속성 선택지 정보
 */
data class ReviewerAttributeInfo(
    val id: String,
    val displayName: String,
    val choices: List<ReviewerAttributeChoiceInfo>
) {
    companion object {
        /**
         * Renames reviewerAttributeId and reviewerAttributeName to id and displayName. Each choice
         * is converted in list order, and an empty list stays empty.
         */
        fun fromDto(dto: ReviewerAttribute): ReviewerAttributeInfo {
            return ReviewerAttributeInfo(
                id = dto.reviewerAttributeId,
                displayName = dto.reviewerAttributeName,
                choices = dto.reviewerAttributeChoices.map { ReviewerAttributeChoiceInfo.fromDto(it) }
            )
        }
    }
}
