/*
 * Pairs a review id with a required reaction type as one immutable TcParameter value.
 */
package com.melravel.app.modules.revico.parameter

import com.melravel.app.modules.revico.constants.ReviCoConstants
import com.melravel.libs.core.parameter.TcParameter

data class PostReactionParameter(
    val reviewId: String,
    val reactionType: ReviCoConstants.ReactionType,
) : TcParameter
