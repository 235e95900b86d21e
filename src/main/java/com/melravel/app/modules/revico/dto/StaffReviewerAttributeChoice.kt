/*
 * Serializable choice within a staff reviewer attribute, holding only its name.
 */
package com.melravel.app.modules.revico.dto

import kotlinx.serialization.Serializable

@Serializable
data class StaffReviewerAttributeChoice(
    val staffReviewerAttributeChoiceName: String,
)
