/*
 * Carries the metadata of one search or search-result screen as a TcParameter, with fixed fields
 * for paging, sorting, query, result count and status, plus an optional map of extra values.
 * Callers can build it directly or through the companion factory, which turns a raw filter string
 * into that map.
 */
package com.melravel.app.modules.zalvinix.log.parameter

import com.melravel.libs.core.parameter.TcParameter

/**
 * 아임스타 검색 로그 전송 파라미터(ZalvinixSendSearchParam)
 * ZALVINIX 검색/결과 화면 메타데이터를 전송하기 위한 TcParameter 여야 합니다.
 */
data class ZalvinixSendSearchParam(
    val pageNumber: Int?,
    val requestUrl: String?,
    val resultsCount: Int?,
    val searchQuery: String?,
    val searchType: String?,
    val sortKey: String?,
    val sortOrder: String?,
    val statusCode: Int?,
    val customParams: Map<String, ZalvinixCustomParamValue>? = null,
): TcParameter {
    /**
     * The factory lets callers pass the filter as a plain string instead of assembling the
     * customParams map themselves.
     */
    companion object {
        // 공백이 아닌 filterApplied 값만 커스텀 파라미터로 포함합니다.
        fun create(
            pageNumber: Int?,
            requestUrl: String?,
            resultsCount: Int?,
            searchQuery: String?,
            searchType: String?,
            sortKey: String?,
            sortOrder: String?,
            statusCode: Int?,
            filterApplied: String?,
        ): ZalvinixSendSearchParam {
            // A null or blank filter leaves customParams null rather than an empty map. A filter
            // such as "color" gives a one-entry map under the key filterApplied, and the value is
            // kept as given, without trimming.
            return ZalvinixSendSearchParam(
                pageNumber = pageNumber,
                requestUrl = requestUrl,
                resultsCount = resultsCount,
                searchQuery = searchQuery,
                searchType = searchType,
                sortKey = sortKey,
                sortOrder = sortOrder,
                statusCode = statusCode,
                customParams = filterApplied?.takeIf(String::isNotBlank)?.let { value ->
                    mapOf("filterApplied" to ZalvinixCustomParamValue.StringValue(value))
                },
            )
        }
    }
}
