/*
 * Holds one evaluation choice with its name and count, and fromDto copies those three fields from
 * an EvaluationChoice DTO without changing them.
 */
package com.melravel.app.modules.revico.domain

import com.melravel.app.modules.revico.dto.EvaluationChoice

data class EvaluationChoiceInfo(
    val evaluationChoiceId: String,
    val evaluationChoiceName: String,
    val count: Int
) {
    companion object {
        /**
         * Adds no defaults or checks, so every value comes straight from the DTO.
         */
        fun fromDto(dto: EvaluationChoice): EvaluationChoiceInfo {
            return EvaluationChoiceInfo(
                evaluationChoiceId = dto.evaluationChoiceId,
                evaluationChoiceName = dto.evaluationChoiceName,
                count = dto.count
            )
        }
    }
}
