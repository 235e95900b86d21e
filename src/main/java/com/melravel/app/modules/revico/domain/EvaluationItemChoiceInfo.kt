/*
 * Domain form of one evaluation choice, built from its DTO through fromDto.
 */
package com.melravel.app.modules.revico.domain

import com.melravel.app.modules.revico.dto.EvaluationItemChoice

/**
 * 評価項目の選択肢。evaluationChoiceId becomes id and evaluationChoiceName becomes name.
 */
data class EvaluationItemChoiceInfo(
    val id: String,
    val name: String
) {
    companion object {
        /**
         * A plain field copy with no checks, so both values pass through unchanged.
         */
        fun fromDto(dto: EvaluationItemChoice): EvaluationItemChoiceInfo {
            return EvaluationItemChoiceInfo(
                id = dto.evaluationChoiceId,
                name = dto.evaluationChoiceName
            )
        }
    }
}
