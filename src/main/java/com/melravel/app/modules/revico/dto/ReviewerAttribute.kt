/*
 * Serializable reviewer attribute: an id, a name and its choices.
 */
package com.melravel.app.modules.revico.dto

import kotlinx.serialization.Serializable

/**
 * When the input has no choices field, decoding fills in an empty list from the default.
 */
@Serializable
data class ReviewerAttribute(
    val reviewerAttributeId: String,
    val reviewerAttributeName: String,
    val reviewerAttributeChoices: List<ReviewerAttributeChoice> = emptyList(),
)
