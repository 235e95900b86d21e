/*
 * Declares the suspend operations for REVICO review data: ratings, review detail, reaction posting
 * and filter items. Each takes one request object and returns its matching response type, and the
 * interface extends TcRepository.
 */
package com.melravel.app.modules.revico.repository

import com.melravel.app.modules.revico.dto.ReviCoFilterItemsResponse
import com.melravel.app.modules.revico.dto.ReviCoReactionResponse
import com.melravel.app.modules.revico.dto.ReviCoReviewDetailResponse
import com.melravel.app.modules.revico.dto.ReviCoReviewRatingResponse
import com.melravel.app.modules.revico.request.ReviCoGetFilterItemsRequest
import com.melravel.app.modules.revico.request.ReviCoGetReviewDetailRequest
import com.melravel.app.modules.revico.request.ReviCoGetReviewRatingRequest
import com.melravel.app.modules.revico.request.ReviCoPostReactionRequest
import com.melravel.libs.core.repository.base.TcRepository

interface ReviCoRepository : TcRepository {
    suspend fun getReviewRating(
        request: ReviCoGetReviewRatingRequest
    ): ReviCoReviewRatingResponse

    suspend fun getReviewDetail(
        request: ReviCoGetReviewDetailRequest
    ): ReviCoReviewDetailResponse

    /**
     * The implementation may do more than one call here; DefaultReviCoRepository fetches a CSRF
     * token first and throws if it cannot get one.
     */
    suspend fun postReaction(
        request: ReviCoPostReactionRequest
    ): ReviCoReactionResponse

    suspend fun getFilterItems(
        request: ReviCoGetFilterItemsRequest
    ): ReviCoFilterItemsResponse
}
