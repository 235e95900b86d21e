/*
 * Serializable evaluation record with its id, code and name, its list of choices, and an integer
 * total count.
 */
package com.melravel.app.modules.revico.dto

import kotlinx.serialization.Serializable

@Serializable
data class EvaluationRating(
    val evaluationId: String,
    val evaluationCd: String,
    val evaluationName: String,
    val evaluationChoices: List<EvaluationChoice>,
    val totalCount: Int
)
