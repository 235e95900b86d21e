package com.melravel.app.modules.revico.domain

import com.melravel.app.modules.revico.dto.ReviewerAttributeChoice

/**
 * 리뷰어 속성 선택지 정보
 * @param id 선택지 ID
 * @param name 선택지 명
 */
data class ReviewerAttributeChoiceInfo(
    val id: String,
    val name: String
) {
    companion object {
        fun fromDto(dto: ReviewerAttributeChoice): ReviewerAttributeChoiceInfo {
            return ReviewerAttributeChoiceInfo(
                id = dto.reviewerAttributeChoiceId,
                name = dto.reviewerAttributeChoiceName
            )
        }
    }
}
