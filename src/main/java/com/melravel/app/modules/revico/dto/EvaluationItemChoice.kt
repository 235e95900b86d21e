/*
 * Serializable record pairing an evaluation choice's identifier with its display name.
 */
package com.melravel.app.modules.revico.dto

import kotlinx.serialization.Serializable

@Serializable
data class EvaluationItemChoice(
    val evaluationChoiceId: String,
    val evaluationChoiceName: String
)
