/*
 * Decoded reviewer attribute choice; ReviewerAttributeChoiceInfo.fromDto maps it to id and name.
 */
package com.melravel.app.modules.revico.dto

import kotlinx.serialization.Serializable

/**
 * Neither key has a default, so decoding fails if either is missing.
 */
@Serializable
data class ReviewerAttributeChoice(
    val reviewerAttributeChoiceId: String,
    val reviewerAttributeChoiceName: String
)
