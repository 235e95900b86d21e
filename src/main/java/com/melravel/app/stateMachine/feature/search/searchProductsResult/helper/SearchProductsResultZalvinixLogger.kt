/*
 * Sends ZalviNix analytics for the product results screen through three injected use cases: a page
 * view, a search log built from a search execution result, and a suggestion request log. The
 * search log reuses the condition presenter helpers for its query text, search type, request URL
 * and filter summary. The search and suggestion sends are wrapped in runCatching and drop any
 * failure, while the page view call is not wrapped. The logger holds no state between calls.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult.helper

import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendRequestApiParam
import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendSearchParam
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendPageViewUseCase
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendRequestApiUseCase
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendSearchUseCase
import com.melravel.app.modules.zalvinix.log.useCase.sendNativePageView
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductSortKey
import com.melravel.app.modules.growthVerse.search.useCase.GvProductSearchExecutionResult

/**
 * 商品一覧画面の ZalviNix 送信を担う logger。
 */
class SearchProductsResultZalvinixLogger(
    private val sendPageViewUseCase: ZalvinixSendPageViewUseCase,
    private val sendSearchUseCase: ZalvinixSendSearchUseCase,
    private val sendRequestApiUseCase: ZalvinixSendRequestApiUseCase,
) {
    /**
     * Not wrapped in runCatching, so an exception from the page view use case reaches the caller.
     */
    suspend fun sendSearchResultPageView() {
        sendPageViewUseCase.sendNativePageView("商品一覧画面")
    }

    suspend fun sendSearchLog(execution: GvProductSearchExecutionResult) {
        // For keyword conditions this is the space-joined normalized chips; for filter conditions
        // it is the types, brands and categories text.
        val keyword = buildDisplayKeyword(execution.resolvedCondition)
        // 送信失敗は無視する
        runCatching {
            // pageNumber is always 1 and statusCode is always 200. sortKey is the key's label, not
            // its name.
            sendSearchUseCase(
                param = ZalvinixSendSearchParam.create(
                    pageNumber = 1,
                    requestUrl = execution.toZalvinixRequestUrl(),
                    resultsCount = execution.searchResult.totalCount,
                    searchQuery = keyword,
                    searchType = execution.toZalvinixSearchType(),
                    sortKey = execution.selectedSortKey.label,
                    sortOrder = execution.selectedSortKey.toZalvinixSortOrder(),
                    statusCode = 200,
                    filterApplied = execution.resolvedCondition.toZalvinixFilterApplied(),
                ),
            )
        }
    }

    suspend fun sendSuggestionRequestLog(
        query: String,
        suggestions: List<String>,
        latencyMs: Int?,
    ) {
        // Returns early when the query is blank or the list is empty, so a request with no
        // suggestions is never logged.
        if (query.isBlank() || suggestions.isEmpty()) return
        // Failures are dropped in the same way as in sendSearchLog, and a null latencyMs is passed
        // on unchanged.
        runCatching {
            sendRequestApiUseCase(
                param = ZalvinixSendRequestApiParam.searchResultSuggestionRequest(
                    query = query,
                    suggestions = suggestions,
                    latencyMs = latencyMs,
                ),
            )
        }
    }

    /**
     * Only PRICE_LOW is sent as "asc"; every other sort key is sent as "desc".
     */
    private fun GvProductSortKey.toZalvinixSortOrder(): String {
        return when (this) {
            GvProductSortKey.PRICE_LOW -> "asc"
            else -> "desc"
        }
    }
}
