/*
 * Serializable evaluation item pairing an id and name with its choices.
 */
package com.melravel.app.modules.revico.dto

import kotlinx.serialization.Serializable

/**
 * Choices that are missing from the input decode as an empty list.
 */
@Serializable
data class EvaluationItem(
    val evaluationId: String,
    val evaluationName: String,
    val evaluationChoices: List<EvaluationItemChoice> = emptyList()
)
