/*
 * Serializable staff reviewer attribute with id, name and choices; a payload without choices
 * decodes them as an empty list.
 */
package com.melravel.app.modules.revico.dto

import kotlinx.serialization.Serializable

@Serializable
data class StaffReviewerAttribute(
    val staffReviewerAttributeId: String,
    val staffReviewerAttributeName: String,
    val staffReviewerAttributeChoices: List<StaffReviewerAttributeChoice> = emptyList(),
)
