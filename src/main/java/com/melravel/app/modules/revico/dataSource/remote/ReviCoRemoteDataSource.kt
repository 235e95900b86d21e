/*
 * Declares the remote contract for review calls. One method fetches a CSRF token, and each of the
 * other four takes its own typed request object and returns a matching response DTO. Every method
 * suspends, so callers must run them from a coroutine.
 */
package com.melravel.app.modules.revico.dataSource.remote

import com.melravel.app.modules.revico.dto.ReviCoCsrfTokenResponse
import com.melravel.app.modules.revico.dto.ReviCoFilterItemsResponse
import com.melravel.app.modules.revico.dto.ReviCoReactionResponse
import com.melravel.app.modules.revico.dto.ReviCoReviewDetailResponse
import com.melravel.app.modules.revico.dto.ReviCoReviewRatingResponse
import com.melravel.app.modules.revico.request.ReviCoGetFilterItemsRequest
import com.melravel.app.modules.revico.request.ReviCoGetReviewDetailRequest
import com.melravel.app.modules.revico.request.ReviCoGetReviewRatingRequest
import com.melravel.app.modules.revico.request.ReviCoPostReactionRequest
import com.melravel.libs.core.dataSource.base.TcDataSource

/**
 * Only extends TcDataSource and declares abstract suspend methods, with no default bodies or
 * state, so an implementation supplies all request handling, parsing and error behaviour.
 */
interface ReviCoRemoteDataSource : TcDataSource {
    // CSRF 토큰 발급 API
    suspend fun getCsrfToken(): ReviCoCsrfTokenResponse
    // 필터 항목 API
    suspend fun getFilterItems(
        request: ReviCoGetFilterItemsRequest
    ): ReviCoFilterItemsResponse
    // 리뷰 상세 API
    suspend fun getReviewDetail(
        request: ReviCoGetReviewDetailRequest
    ): ReviCoReviewDetailResponse
    // 리뷰 평가 API
    suspend fun getReviewRating(
        request: ReviCoGetReviewRatingRequest
    ): ReviCoReviewRatingResponse
    // 반응 API
    suspend fun postReaction(
        request: ReviCoPostReactionRequest
    ): ReviCoReactionResponse

}
