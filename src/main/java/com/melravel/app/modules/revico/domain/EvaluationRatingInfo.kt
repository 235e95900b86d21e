/*
 * Turns an EvaluationRating DTO into a domain rating, copying its identifiers and name and
 * converting each nested choice.
 */
package com.melravel.app.modules.revico.domain

import com.melravel.app.modules.revico.dto.EvaluationRating

data class EvaluationRatingInfo(
    val evaluationId: String,
    val evaluationCd: String,
    val evaluationName: String,
    val evaluationChoices: List<EvaluationChoiceInfo>,
    val totalCount: Int
) {
    companion object {
        fun fromDto(dto: EvaluationRating): EvaluationRatingInfo {
            return EvaluationRatingInfo(
                evaluationId = dto.evaluationId,
                evaluationCd = dto.evaluationCd,
                evaluationName = dto.evaluationName,
                evaluationChoices = dto.evaluationChoices.map { EvaluationChoiceInfo.fromDto(it) },
                totalCount = dto.totalCount
            )
        }
    }
}
