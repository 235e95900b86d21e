/*
 * Sends GrowthVerse search, suggestion, product-list and recommendation requests as HTTP POSTs
 * through the injected GvSearchHttpClient and decodes each reply into its matching response type.
 * Every public method passes its request and one fixed GvSearchModelType to postSearch. postSearch
 * picks the endpoint from that model type, adds the Location and Model-Type headers and sets the
 * request body. The class keeps no mutable state, and the Koin @Factory annotation gives each
 * injection a new instance.
 */
package com.melravel.app.modules.growthVerse.search.dataSource.remote

import com.melravel.app.modules.growthVerse.httpClient.GvSearchHttpClient
import com.melravel.app.modules.growthVerse.product.request.GvGetProductListRequest
import com.melravel.app.modules.growthVerse.product.response.GvProductListResponse
import com.melravel.app.modules.growthVerse.recommend.request.GvInfiniteRecommendRequest
import com.melravel.app.modules.growthVerse.recommend.request.GvItemToItemRecommendRequest
import com.melravel.app.modules.growthVerse.recommend.request.GvUserToItemRecommendRequest
import com.melravel.app.modules.growthVerse.recommend.response.GvInfiniteRecommendResponse
import com.melravel.app.modules.growthVerse.recommend.response.GvItemToItemRecommendResponse
import com.melravel.app.modules.growthVerse.recommend.response.GvUserToItemRecommendResponse
import com.melravel.app.modules.growthVerse.search.constants.GvSearchEndPoints
import com.melravel.app.modules.growthVerse.search.constants.GvSearchModelType
import com.melravel.app.modules.growthVerse.search.request.GvAiTextSearchRequest
import com.melravel.app.modules.growthVerse.search.request.GvSuggestionRequest
import com.melravel.app.modules.growthVerse.search.response.GvAiTextSearchResponse
import com.melravel.app.modules.growthVerse.search.response.GvSuggestionResponse
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Factory

/**
 * GvSearchRemoteDataSource 구현체
 *
 * [GvSearchHttpClient]를 주입받아 GrowthVerse API를 호출합니다.
 *
 * @param gvSearchHttpClient 검색/추천 API 호출에 사용하는 클라이언트
 */
@Factory
class DefaultGvSearchRemoteDataSource(
    private val gvSearchHttpClient: GvSearchHttpClient,
) : GvSearchRemoteDataSource {

    /**
     * Each override has the same two steps: post with its own model type, then decode the reply as
     * its own response type.
     */
    override suspend fun executeTextSearch(
        request: GvAiTextSearchRequest,
        location: String,
    ): GvAiTextSearchResponse {
        val response = postSearch(location, GvSearchModelType.AI_TEXT_SEARCH, request)
        // body<T>() decodes with the client's configured content handling, and a payload that does
        // not match the response type fails with an exception here.
        return response.body<GvAiTextSearchResponse>()
    }

    override suspend fun getSearchSuggestions(
        request: GvSuggestionRequest,
        location: String,
    ): GvSuggestionResponse {
        val response = postSearch(location, GvSearchModelType.SUGGESTION_TASK, request)
        return response.body<GvSuggestionResponse>()
    }

    override suspend fun getProductList(
        request: GvGetProductListRequest,
        location: String,
    ): GvProductListResponse {
        val response = postSearch(location, GvSearchModelType.W2_API_PRODUCT_LIST, request)
        return response.body<GvProductListResponse>()
    }

    override suspend fun getInfiniteRecommend(
        request: GvInfiniteRecommendRequest,
        location: String,
    ): GvInfiniteRecommendResponse {
        val response = postSearch(location, GvSearchModelType.INFINITE_RECOMMENDATION_PANEL, request)
        return response.body<GvInfiniteRecommendResponse>()
    }

    override suspend fun getUserToItemRecommend(
        request: GvUserToItemRecommendRequest,
        location: String,
    ): GvUserToItemRecommendResponse {
        val response = postSearch(location, GvSearchModelType.USER_TO_ITEM, request)
        return response.body<GvUserToItemRecommendResponse>()
    }

    override suspend fun getItemToItemRecommend(
        request: GvItemToItemRecommendRequest,
        location: String,
    ): GvItemToItemRecommendResponse {
        // This model type is not INFINITE_RECOMMENDATION_PANEL, so the request goes to the
        // AI_SEARCH endpoint, not to RECOMMEND.
        val response = postSearch(location, GvSearchModelType.ITEM_TO_ITEM_BASED_ON_BROWSING_HISTORY, request)
        return response.body<GvItemToItemRecommendResponse>()
    }

    /**
     * 검색 및 추천 도메인의 HTTP POST 요청을 전송하고 응답을 반환합니다.
     *
     * 페이로드 직렬화와 Location, Model-Type 헤더 주입을 공통으로 처리합니다.
     *
     * @param T 직렬화 가능한(@Serializable) 요청 본문 타입
     * @param location Location 헤더로 전달되는 값
     * @param modelType 엔드포인트 선택과 Model-Type 헤더에 사용되는 모델 타입
     * @param body HTTP POST 요청 본문
     * @return 서버로부터 반환된 [HttpResponse]
     */
    private suspend inline fun <reified T> postSearch(
        location: String,
        modelType: GvSearchModelType,
        body: T,
    ): HttpResponse {
        return gvSearchHttpClient.post(
            when (modelType) {
                // Only the infinite recommendation panel goes to RECOMMEND. Every other model
                // type, including USER_TO_ITEM and ITEM_TO_ITEM_BASED_ON_BROWSING_HISTORY, falls
                // to AI_SEARCH, so the server must tell them apart by the Model-Type header.
                GvSearchModelType.INFINITE_RECOMMENDATION_PANEL -> GvSearchEndPoints.RECOMMEND
                else -> GvSearchEndPoints.AI_SEARCH
            }
        ) {
            // 요청 본문을 REQUEST_JSON으로 직렬화합니다 (결과 문자열은 사용하지 않음)
            REQUEST_JSON.encodeToString(body)
            // Because the function is inline with a reified T, setBody receives the concrete
            // request type. The client's serialization setup then encodes the body with that type.
            setBody(body)
            // The caller's location is sent as given, with no checks or defaults.
            header("Location", location)
            // The header carries modelType.value, not the enum name, so the server sees whatever
            // string each constant defines.
            header("Model-Type", modelType.value)
        }
    }

    companion object {
        /**
         * 요청 본문 직렬화에 사용하는 JSON 구성.
         */
        private val REQUEST_JSON = Json {
            // ignoreUnknownKeys and coerceInputValues only change decoding. encodeDefaults is the
            // setting that changes encoding: it also writes properties whose value equals their
            // default.
            ignoreUnknownKeys = true
            coerceInputValues = true
            encodeDefaults = true
        }
    }
}
