/*
 * Turns each review-service request object into one HTTP call and decodes the JSON reply into the
 * matching response type with Ktor's body(). The read calls go through httpClient.get with a
 * relative path and build their query string in a url block. postReaction instead submits a form
 * through the wrapped Ktor client with a full URL built from BuildKonfig values. It sends
 * request.csrfToken as a form field, and getCsrfToken is the only method here that fetches a
 * token. No state is kept between calls.
 */
package com.melravel.app.modules.revico.dataSource.remote

import com.melravel.app.BuildKonfig
import com.melravel.app.modules.revico.dto.ReviCoCsrfTokenResponse
import com.melravel.app.modules.revico.dto.ReviCoFilterItemsResponse
import com.melravel.app.modules.revico.dto.ReviCoReactionResponse
import com.melravel.app.modules.revico.dto.ReviCoReviewDetailResponse
import com.melravel.app.modules.revico.dto.ReviCoReviewRatingResponse
import com.melravel.app.modules.revico.httpClient.ReviCoHttpClient
import com.melravel.app.modules.revico.request.ReviCoGetFilterItemsRequest
import com.melravel.app.modules.revico.request.ReviCoGetReviewDetailRequest
import com.melravel.app.modules.revico.request.ReviCoGetReviewRatingRequest
import com.melravel.app.modules.revico.request.ReviCoPostReactionRequest
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.forms.submitForm
import io.ktor.http.Parameters
import org.koin.core.annotation.Factory

/**
 * Koin's Factory annotation gives every injection point a new instance, which is fine because the
 * class holds only the client.
 */
@Factory
class DefaultReviCoRemoteDataSource(
    private val httpClient: ReviCoHttpClient,
) : ReviCoRemoteDataSource {

    override suspend fun getReviewRating(
        request: ReviCoGetReviewRatingRequest,
    ): ReviCoReviewRatingResponse {
        val response = httpClient.get(
            url = "/api/realtime/star.json",
        ) {
            url {
                // Each code becomes its own repeated ProductCd parameter, so codes A and B give
                // ProductCd=A&ProductCd=B, and an empty list sends no ProductCd at all.
                request.productCodes.forEach { code ->
                    parameter("ProductCd", code)
                }
            }
        }
        // body() converts the reply into the declared return type and throws if the payload cannot
        // be read as that type.
        return response.body()
    }

    override suspend fun getReviewDetail(
        request: ReviCoGetReviewDetailRequest,
    ): ReviCoReviewDetailResponse {
        val response = httpClient.get(
            url = "/api/realtime/review.json",
        ) {
            url {
                // Only the first code is sent even if productCds holds several; an empty list
                // omits ProductCd.
                request.productCds.firstOrNull()?.let { parameter("ProductCd", it) }
                parameter("InitialCnt", request.initialCnt)
                parameter("MoreCnt", request.moreCnt)
                parameter("PageIndex", request.pageIndex)

                // A null rating list adds nothing, while a list such as 4 and 5 adds
                // Rating=4&Rating=5.
                request.rating?.forEach { parameter("Rating", it) }
                request.reviewerAttr?.let { parameter("ReviewerAttribute", it) }
                request.evaluationItem?.let { parameter("EvaluationItem", it) }

                // FilterType, Sort and PickUpReviewDisplayType are always sent, while the nullable
                // fields around them are added only when set.
                parameter("FilterType", request.filterType.value)
                parameter("Sort", request.sort.value)

                request.isGood?.let { parameter("IsGood", it) }
                request.reviewerType?.let { parameter("ReviewerType", it.value) }
                request.staffReviewAttr?.let { parameter("StaffReviewAttr", it) }
                parameter("PickUpReviewDisplayType", request.pickUpReviewDisplayType.value)
            }
        }
        return response.body()
    }

    override suspend fun postReaction(
        request: ReviCoPostReactionRequest,
    ): ReviCoReactionResponse {
        // Uses the underlying client rather than the wrapper's get, so the domain is joined to the
        // path here.
        val response = httpClient.client.submitForm(
            url = BuildKonfig.REVICO_API_DOMAIN + "/api/realtime/reactions",
            formParameters = Parameters.build {
                append("TenantId", BuildKonfig.REVICO_TENANT_ID)
                append("ReviewId", request.reviewId)
                append("SenderId", request.senderId)
                append("ReactionType", request.reactionType.value)
                append("__RevicoApiRequestVerificationToken", request.csrfToken)
            },
        ) {
            // The AccessKey header is set explicitly on this call.
            header("AccessKey", BuildKonfig.REVICO_ACCESS_KEY)
            header("TenantId", BuildKonfig.REVICO_TENANT_ID)
            // The tenant id is sent in the form body, the headers and the query string.
            url {
                parameters.append("TenantId", BuildKonfig.REVICO_TENANT_ID)
            }
        }
        return response.body()
    }

    override suspend fun getCsrfToken(): ReviCoCsrfTokenResponse {
        // This call sends no query parameters.
        val response = httpClient.get(url = "/api/realtime/apitoken")
        return response.body()
    }

    override suspend fun getFilterItems(
        request: ReviCoGetFilterItemsRequest,
    ): ReviCoFilterItemsResponse {
        val response = httpClient.get(
            url = "/api/realtime/review_filter.json",
        ) {
            url {
                // A single ProductCd is always sent; ReviewerType is added only when it is
                // non-null.
                parameter("ProductCd", request.productCd)
                request.reviewerType?.let { parameter("ReviewerType", it.value) }
            }
        }
        return response.body()
    }
}
