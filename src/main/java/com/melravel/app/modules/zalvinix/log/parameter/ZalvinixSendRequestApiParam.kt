/*
 * Builds the log parameters that describe AI recommendation and search-suggestion requests, with
 * one public factory per screen and request kind. Each factory fixes the origin, the endpoint URL,
 * a query string built with buildZalvinixQueryParams and a 200 status. It then hands these to one
 * of three private builders, which add a custom parameter map whose "action" names the request
 * kind and set requestSize from the item count. The builders default the method to POST and the
 * error message to null, and return an immutable data class value that implements TcParameter.
 */
package com.melravel.app.modules.zalvinix.log.parameter

import com.melravel.app.modules.growthVerse.search.constants.GvSearchEndPoints
import com.melravel.libs.core.parameter.TcParameter

/**
 * AI 추천 요청 로그 전송에 사용하는 파라미터입니다.
 *
 * - 헬퍼 메서드를 제공하여 화면별 규격을 한 번에 구성할 수 있습니다.
 */
data class ZalvinixSendRequestApiParam(
    val latencyMs: Int?,
    val errorMessage: String?,
    val queryParams: String?,
    val requestMethod: String?,
    val requestOrigin: String?,
    val requestSize: Int?,
    val requestUrl: String?,
    val statusCode: Int?,
    /**
     * 배열(List<String>) 과 같은 추가 커스텀 파라미터를 전송할 때 사용합니다.
     * 예: 상품 ID 리스트
     */
    val customParams: Map<String, ZalvinixCustomParamValue>? = null
) : TcParameter {

    companion object {

        /**
         * Every suggestion factory sends this as "limited", so suggestion logs always report a
         * limit of 5 whatever the suggestions list holds.
         */
        private const val SEARCH_SUGGESTION_LIMIT = 5
        /**
         * Every public factory passes this as statusCode, although the private builders themselves
         * accept any status or null.
         */
        private const val SUCCESS_STATUS_CODE = 200

        /**
         * Category and "limited" are fixed here, and shopIds holds only brandCode, e.g. brandCode
         * "B1" and requestRank 2 give "location=top_page&limited=100&requestRank=2&shopIds=B1".
         */
        fun brandDetailRecommendPanelRequest(
            productIds: List<String>,
            brandCode: String,
            requestRank: Int,
            latencyMs: Int?
        ): ZalvinixSendRequestApiParam = recommendPanelRequest(
            requestOrigin = "brand_detail", // AI 추천 상품 노출 위치
            category = "ai_rec_user2item_for_login_user", // AI 추천 Category 이름
            productIds = productIds,
            requestUrl = GvSearchEndPoints.AI_SEARCH, //콘솔 전송 url은 고정 적용
            queryParams = buildZalvinixQueryParams( //콘솔 파라미터 고정 적용
                "location" to "top_page",
                "limited" to 100,
                "requestRank" to requestRank,
                "shopIds" to listOf(brandCode)
            ),
            latencyMs = latencyMs,
            statusCode = SUCCESS_STATUS_CODE
        )

        /**
         * The caller's category is sent both in the custom map and in the query string, blank
         * product ids are dropped from both, and latency is always logged as null.
         */
        fun productDetailRecommendPanelRequest(
            category: String,
            productIds: List<String>
        ): ZalvinixSendRequestApiParam = recommendPanelRequest(
            requestOrigin = "product_detail", // AI 추천 상품 노출 위치
            category = category, // AI 추천 Category 이름
            productIds = productIds,
            requestUrl = GvSearchEndPoints.AI_SEARCH, //콘솔 전송 url은 고정 적용
            queryParams = buildZalvinixQueryParams( //콘솔 파라미터 고정 적용
                "location" to "item_page",
                "category" to category,
                "productIds" to productIds
            ),
            latencyMs = null,
            statusCode = SUCCESS_STATUS_CODE
        )

        /**
         * Only the caller's limit reaches the query string; productIds go into the custom map
         * alone.
         */
        fun weatherRecommendPanelRequest(
            productIds: List<String>,
            limited: Int,
            latencyMs: Int?
        ): ZalvinixSendRequestApiParam = recommendPanelRequest(
            requestOrigin = "weather_page", // AI 추천 상품 노출 위치
            category = "ai_rec_user2item_for_login_user", // AI 추천 Category 이름
            productIds = productIds,
            requestUrl = GvSearchEndPoints.AI_SEARCH, //콘솔 전송 url은 고정 적용
            queryParams = buildZalvinixQueryParams( //콘솔 파라미터 고정 적용
                "location" to "top_page",
                "limited" to limited
            ),
            latencyMs = latencyMs,
            statusCode = SUCCESS_STATUS_CODE
        )

        /**
         * Unlike the other factories this one targets the RECOMMEND endpoint and routes through
         * the infinite-scroll builder, so its action, order and title differ.
         */
        fun searchTopInfiniteRecommendRequest(
            order: Int,
            title: String,
            productIds: List<String>,
            limited: Int,
            latencyMs: Int?
        ): ZalvinixSendRequestApiParam = infiniteRecommendRequest(
            requestOrigin = "search_top_page", // AI 추천 상품 노출 위치
            order = order, // AI 추천 Order 값
            title = title, // AI 추천 title 값
            productIds = productIds,
            requestUrl = GvSearchEndPoints.RECOMMEND, //콘솔 전송 url은 고정 적용
            queryParams = buildZalvinixQueryParams( //콘솔 파라미터 고정 적용
                "location" to "top_page",
                "limited" to limited
            ),
            latencyMs = latencyMs,
            statusCode = SUCCESS_STATUS_CODE
        )

        /**
         * Query string and custom map both carry the raw query, so a blank query is dropped from
         * queryParams but still logged as a custom value.
         */
        fun searchTopSuggestionRequest(
            query: String,
            suggestions: List<String>,
            latencyMs: Int?
        ): ZalvinixSendRequestApiParam = suggestionRequest(
            requestOrigin = "search_top_page", // AI 추천 상품 노출 위치
            query = query, // 검색어
            suggestions = suggestions,
            requestUrl = GvSearchEndPoints.AI_SEARCH, //콘솔 전송 url은 고정 적용
            queryParams = buildZalvinixQueryParams( //콘솔 파라미터 고정 적용
                "location" to "top_page",
                "limited" to SEARCH_SUGGESTION_LIMIT,
                "query" to query
            ),
            latencyMs = latencyMs,
            statusCode = SUCCESS_STATUS_CODE
        )

        /**
         * Origin differs from the top-page factory, but the "location" query value stays
         * "top_page".
         */
        fun searchResultSuggestionRequest(
            query: String,
            suggestions: List<String>,
            latencyMs: Int?
        ): ZalvinixSendRequestApiParam = suggestionRequest(
            requestOrigin = "search_result_page", // AI 추천 상품 노출 위치
            query = query, // 검색어
            suggestions = suggestions,
            requestUrl = GvSearchEndPoints.AI_SEARCH, //콘솔 전송 url은 고정 적용
            queryParams = buildZalvinixQueryParams( //콘솔 파라미터 고정 적용
                "location" to "top_page",
                "limited" to SEARCH_SUGGESTION_LIMIT,
                "query" to query
            ),
            latencyMs = latencyMs,
            statusCode = SUCCESS_STATUS_CODE
        )

        /**
         * Same fields as the other suggestion factories; only requestOrigin distinguishes
         * brand-detail logs.
         */
        fun brandDetailSuggestionRequest(
            query: String,
            suggestions: List<String>,
            latencyMs: Int?
        ): ZalvinixSendRequestApiParam = suggestionRequest(
            requestOrigin = "brand_detail", // AI 추천 상품 노출 위치
            query = query, // 검색어
            suggestions = suggestions,
            requestUrl = GvSearchEndPoints.AI_SEARCH, //콘솔 전송 url은 고정 적용
            queryParams = buildZalvinixQueryParams( //콘솔 파라미터 고정 적용
                "location" to "top_page",
                "limited" to SEARCH_SUGGESTION_LIMIT,
                "query" to query
            ),
            latencyMs = latencyMs,
            statusCode = SUCCESS_STATUS_CODE
        )

        /**
         * Shared by the panel factories, this builds a map with the action, category and optional
         * product ids and sizes the request from the cleaned list.
         */
        private fun recommendPanelRequest(
            requestOrigin: String,
            category: String,
            productIds: List<String>,
            requestUrl: String,
            queryParams: String?,
            latencyMs: Int?,
            statusCode: Int?,
            errorMessage: String? = null,
            requestMethod: String = "POST"
        ): ZalvinixSendRequestApiParam {
            // Filtering once before both uses keeps requestSize equal to the logged list, e.g.
            // ["a", " ", "b"] yields productIds [a, b] and requestSize 2.
            val sanitizedProductIds = productIds.filter { it.isNotBlank() }
            val customParams = buildMap<String, ZalvinixCustomParamValue> {
                put("action", ZalvinixCustomParamValue.StringValue("ai_rec_panel_request"))
                put("category", ZalvinixCustomParamValue.StringValue(category))
                // When no ids remain the key is left out entirely, not sent as an empty list, and
                // requestSize becomes 0.
                if (sanitizedProductIds.isNotEmpty()) {
                    put(
                        "productIds",
                        ZalvinixCustomParamValue.StringListValue(sanitizedProductIds)
                    )
                }
            }

            return ZalvinixSendRequestApiParam(
                latencyMs = latencyMs,
                errorMessage = errorMessage,
                queryParams = queryParams,
                requestMethod = requestMethod,
                requestOrigin = requestOrigin,
                requestSize = sanitizedProductIds.size,
                requestUrl = requestUrl,
                statusCode = statusCode,
                customParams = customParams
            )
        }

        /**
         * Same shape as the panel builder, but the action marks an infinite-scroll request and
         * order and title replace category.
         */
        private fun infiniteRecommendRequest(
            requestOrigin: String,
            order: Int,
            title: String,
            productIds: List<String>,
            requestUrl: String,
            queryParams: String?,
            latencyMs: Int?,
            statusCode: Int?,
            errorMessage: String? = null,
            requestMethod: String = "POST"
        ): ZalvinixSendRequestApiParam {
            val sanitizedProductIds = productIds.filter { it.isNotBlank() }
            val customParams = buildMap<String, ZalvinixCustomParamValue> {
                put("action", ZalvinixCustomParamValue.StringValue("ai_recInf_scroll_request"))
                // Order is carried as a double value, so order 3 is logged as 3.0.
                put("order", ZalvinixCustomParamValue.DoubleValue(order.toDouble()))
                put("title", ZalvinixCustomParamValue.StringValue(title))
                if (sanitizedProductIds.isNotEmpty()) {
                    put(
                        "productIds",
                        ZalvinixCustomParamValue.StringListValue(sanitizedProductIds)
                    )
                }
            }

            return ZalvinixSendRequestApiParam(
                latencyMs = latencyMs,
                errorMessage = errorMessage,
                queryParams = queryParams,
                requestMethod = requestMethod,
                requestOrigin = requestOrigin,
                requestSize = sanitizedProductIds.size,
                requestUrl = requestUrl,
                statusCode = statusCode,
                customParams = customParams
            )
        }

        /**
         * Builds the suggestion log; unlike the product builders it does no filtering on the input
         * list.
         */
        private fun suggestionRequest(
            requestOrigin: String,
            query: String,
            suggestions: List<String>,
            requestUrl: String,
            queryParams: String?,
            latencyMs: Int?,
            statusCode: Int?,
            errorMessage: String? = null,
            requestMethod: String = "POST"
        ): ZalvinixSendRequestApiParam {
            val customParams = buildMap<String, ZalvinixCustomParamValue> {
                put(
                    "action",
                    ZalvinixCustomParamValue.StringValue("ai_rec_search_suggest_request")
                )
                // Suggestions go in unfiltered, so an empty list is still sent and blank entries
                // count toward requestSize.
                put("suggestedTexts", ZalvinixCustomParamValue.StringListValue(suggestions))
                put("query", ZalvinixCustomParamValue.StringValue(query))
            }

            return ZalvinixSendRequestApiParam(
                latencyMs = latencyMs,
                errorMessage = errorMessage,
                queryParams = queryParams,
                requestMethod = requestMethod,
                requestOrigin = requestOrigin,
                requestSize = suggestions.size,
                requestUrl = requestUrl,
                statusCode = statusCode,
                customParams = customParams
            )
        }
    }
}
