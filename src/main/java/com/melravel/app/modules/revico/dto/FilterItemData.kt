/*
 * Bundles three serializable filter lists; each defaults to empty, so input lacking any of them
 * still decodes.
 */
package com.melravel.app.modules.revico.dto

import kotlinx.serialization.Serializable

@Serializable
data class FilterItemData(
    val reviewerAttributes: List<ReviewerAttribute> = emptyList(),
    val evaluationItems: List<EvaluationItem> = emptyList(),
    val staffReviewerAttributes: List<StaffReviewerAttribute> = emptyList()
)
