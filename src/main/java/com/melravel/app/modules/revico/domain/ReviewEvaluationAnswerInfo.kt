package com.melravel.app.modules.revico.domain

import com.melravel.app.modules.revico.dto.ReviewEvaluationAnswer

/**
 * 회답한 평가 정보
 * @param evaluationCd 평가 항목 코드
 * @param evaluationName 평가 항목 명
 * @param displayOrder 평가 항목 표시 순서
 * @param selectedEvaluationChoiceName 선택한 평가 선택명
 * @param choiceDisplayOrder 선택한 평가 항목 표시 순서
 */
data class ReviewEvaluationAnswerInfo(
    val evaluationCd: String,
    val evaluationName: String,
    val displayOrder: Int,
    val selectedEvaluationChoiceName: String,
    val choiceDisplayOrder: Int
) {
    companion object {
        /**
         * Copies each field one-to-one from the DTO. Both display orders pass through unchanged;
         * no sorting of items or choices happens here.
         */
        fun fromDto(dto: ReviewEvaluationAnswer): ReviewEvaluationAnswerInfo {
            return ReviewEvaluationAnswerInfo(
                evaluationCd = dto.evaluationCd,
                evaluationName = dto.evaluationName,
                displayOrder = dto.displayOrder,
                selectedEvaluationChoiceName = dto.selectedEvaluationChoiceName,
                choiceDisplayOrder = dto.choiceDisplayOrder
            )
        }
    }
}
