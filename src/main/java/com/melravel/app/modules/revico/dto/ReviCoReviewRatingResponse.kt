/*
 * Decoded rating reply in the same shape; absent errorMessage or data become empty lists.
 */
package com.melravel.app.modules.revico.dto

import kotlinx.serialization.Serializable

@Serializable
data class ReviCoReviewRatingResponse(
    val result: Boolean,
    val errorMessage: List<String> = emptyList(),
    val data: List<ReviewRatingData> = emptyList(),
)
