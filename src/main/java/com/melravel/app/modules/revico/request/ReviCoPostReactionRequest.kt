package com.melravel.app.modules.revico.request

import com.melravel.app.modules.revico.constants.ReviCoConstants

/**
 * 리액션 등록 API 요청 DTO
 */
data class ReviCoPostReactionRequest(
    val reviewId: String,
    val senderId: String,
    val reactionType: ReviCoConstants.ReactionType,
    val csrfToken: String = "",
)
