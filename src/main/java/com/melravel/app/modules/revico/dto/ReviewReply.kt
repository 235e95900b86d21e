/*
 * Serializable pair holding a review reply's date and body, both kept as plain strings.
 */
package com.melravel.app.modules.revico.dto

import kotlinx.serialization.Serializable

@Serializable
data class ReviewReply(
    val reviewReplyDate: String,
    val reviewReplyBody: String,
)
