/*
 * Wraps one staff reviewer attribute choice as just its name, built from the transfer object
 * through the companion's fromDto.
 */
package com.melravel.app.modules.revico.domain

import com.melravel.app.modules.revico.dto.StaffReviewerAttributeChoice

data class StaffReviewerAttributeChoiceInfo(
    val name: String
) {
    companion object {
        /**
         * Reads only staffReviewerAttributeChoiceName from the transfer object and stores it as
         * name.
         */
        fun fromDto(dto: StaffReviewerAttributeChoice): StaffReviewerAttributeChoiceInfo {
            return StaffReviewerAttributeChoiceInfo(
                name = dto.staffReviewerAttributeChoiceName
            )
        }
    }
}
