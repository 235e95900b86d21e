/*
 * Implements the review repository by forwarding each call to the remote data source, passing
 * three of the requests through unchanged. Posting a reaction is the exception: it first fetches a
 * CSRF token and throws if that fetch fails or yields no token. Only then does it send a copy of
 * the request that carries the token, so callers must be ready to handle exceptions from
 * postReaction.
 */
package com.melravel.app.modules.revico.repository

import com.melravel.app.modules.revico.dataSource.remote.ReviCoRemoteDataSource
import com.melravel.app.modules.revico.dto.ReviCoFilterItemsResponse
import com.melravel.app.modules.revico.dto.ReviCoReactionResponse
import com.melravel.app.modules.revico.dto.ReviCoReviewDetailResponse
import com.melravel.app.modules.revico.dto.ReviCoReviewRatingResponse
import com.melravel.app.modules.revico.request.ReviCoGetFilterItemsRequest
import com.melravel.app.modules.revico.request.ReviCoGetReviewDetailRequest
import com.melravel.app.modules.revico.request.ReviCoGetReviewRatingRequest
import com.melravel.app.modules.revico.request.ReviCoPostReactionRequest

import org.koin.core.annotation.Single

@Single
class DefaultReviCoRepository(
    private val remoteDataSource: ReviCoRemoteDataSource
) : ReviCoRepository {

    override suspend fun getReviewRating(
        request: ReviCoGetReviewRatingRequest
    ): ReviCoReviewRatingResponse = remoteDataSource.getReviewRating(request)

    override suspend fun getReviewDetail(
        request: ReviCoGetReviewDetailRequest
    ): ReviCoReviewDetailResponse = remoteDataSource.getReviewDetail(request)

    override suspend fun postReaction(
        request: ReviCoPostReactionRequest
    ): ReviCoReactionResponse {
        // リアクション投稿前に必ず CSRF トークンを取得する
        val csrfResponse = remoteDataSource.getCsrfToken()
        if (!csrfResponse.result) {
            // Server messages are joined with ", ", so ["a","b"] gives "a, b". An empty or blank
            // list falls back to the fixed message.
            val errorMsg = csrfResponse.errorMessage.joinToString().ifBlank { "CSRFトークンの取得に失敗しました" }
            throw Exception(errorMsg)
        }
        // Even when result is true, a null token still aborts the post before anything is sent.
        val csrfToken = csrfResponse.token
            ?: throw Exception("CSRFトークンが取得できませんでした")

        // CSRF トークンをリクエストに付与してからリアクション投稿を実行
        val authenticatedRequest = request.copy(
            csrfToken = csrfToken
        )
        // A new token is fetched on every post, so each reaction costs two network calls. The
        // caller's request object is left without the token.
        return remoteDataSource.postReaction(authenticatedRequest)
    }

    override suspend fun getFilterItems(
        request: ReviCoGetFilterItemsRequest
    ): ReviCoFilterItemsResponse = remoteDataSource.getFilterItems(request)
}
