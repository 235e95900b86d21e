/*
 * Serializable evaluation choice holding an id, a name and an integer count.
 */
package com.melravel.app.modules.revico.dto

import kotlinx.serialization.Serializable

@Serializable
data class EvaluationChoice(
    val evaluationChoiceId: String,
    val evaluationChoiceName: String,
    val count: Int
)
