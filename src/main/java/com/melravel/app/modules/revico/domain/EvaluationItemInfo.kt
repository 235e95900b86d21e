/*
 * Turns an EvaluationItem DTO into a domain item. evaluationId and evaluationName are renamed to
 * id and name.
 */
package com.melravel.app.modules.revico.domain

import com.melravel.app.modules.revico.dto.EvaluationItem

data class EvaluationItemInfo(
    val id: String,
    val name: String,
    val choices: List<EvaluationItemChoiceInfo>
) {
    companion object {
        fun fromDto(dto: EvaluationItem): EvaluationItemInfo {
            return EvaluationItemInfo(
                id = dto.evaluationId,
                name = dto.evaluationName,
                choices = dto.evaluationChoices.map { EvaluationItemChoiceInfo.fromDto(it) }
            )
        }
    }
}
