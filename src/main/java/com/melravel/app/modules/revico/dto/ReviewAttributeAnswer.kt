/*
 * Serializable record of one reviewer attribute, its display order and the name of the selected
 * choice.
 */
package com.melravel.app.modules.revico.dto

import kotlinx.serialization.Serializable

@Serializable
data class ReviewAttributeAnswer(
    val reviewerAttributeId: String,
    val reviewerAttributeName: String,
    val displayOrder: Int,
    val selectedReviewerAttributeChoiceName: String,
)
