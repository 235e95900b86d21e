/*
 * Turns a StaffReviewerAttribute transfer object into a domain value, copying its id and name and
 * converting each choice with StaffReviewerAttributeChoiceInfo.fromDto.
 */
package com.melravel.app.modules.revico.domain

import com.melravel.app.modules.revico.dto.StaffReviewerAttribute

data class StaffReviewerAttributeInfo(
    val id: String,
    val name: String,
    val choices: List<StaffReviewerAttributeChoiceInfo>
) {
    companion object {
        /**
         * Choices keep their transfer order, and an empty list stays empty.
         */
        fun fromDto(dto: StaffReviewerAttribute): StaffReviewerAttributeInfo {
            return StaffReviewerAttributeInfo(
                id = dto.staffReviewerAttributeId,
                name = dto.staffReviewerAttributeName,
                choices = dto.staffReviewerAttributeChoices.map { StaffReviewerAttributeChoiceInfo.fromDto(it) }
            )
        }
    }
}
