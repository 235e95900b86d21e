/*
 * Describes one search as an analytics event: its page, result count, status, URL, query, type and
 * sort. It turns these into a JSON object keyed by snake_case names, leaving out null fields.
 * hashCode and toString follow the JSON key order.
 */
package jp.co.zalvinix.logging.android

import org.json.JSONObject

/**
 * Log data for search-related actions.
 */
public data class SearchInfo(
    val pageNumber: Int?,
    val resultsCount: Int?,
    val statusCode: Int?,
    val requestUrl: String?,
    val searchQuery: String?,
    val searchType: String?,
    val sortKey: String?,
    val sortOrder: String?
) : AnalyticsEvent() {
    /**
     * Keys are put in alphabetical order. A null field adds no key, so the page number 0 is sent
     * while a missing page number is not.
     */
    override fun toJson(): JSONObject = JSONObject().apply {
        // Add parameters only if they are not null
        mapOf(
            "page_number" to pageNumber,
            "request_url" to requestUrl,
            "results_count" to resultsCount,
            "search_query" to searchQuery,
            "search_type" to searchType,
            "sort_key" to sortKey,
            "sort_order" to sortOrder,
            "status_code" to statusCode
        ).forEach { (key, value) ->
            value?.let {
                put(key, it)
            }
        }
    }

    // hashCode and toString use the JSON key order, not the constructor order
    override fun hashCode(): Int {
        // Every field goes into the hash, null ones as 0, so the hash agrees with the generated
        // equals. Example: only statusCode = 200 set gives 200, since it is added last with no
        // later multiply.
        var result = pageNumber?.hashCode() ?: 0
        result = result * 31 + (requestUrl?.hashCode() ?: 0)
        result = result * 31 + (resultsCount?.hashCode() ?: 0)
        result = result * 31 + (searchQuery?.hashCode() ?: 0)
        result = result * 31 + (searchType?.hashCode() ?: 0)
        result = result * 31 + (sortKey?.hashCode() ?: 0)
        result = result * 31 + (sortOrder?.hashCode() ?: 0)
        result = result * 31 + (statusCode?.hashCode() ?: 0)
        return result
    }

    /**
     * Field order matches hashCode, not the constructor, so log lines read like the JSON keys.
     */
    override fun toString(): String =
        "SearchInfo(pageNumber=$pageNumber, requestUrl=$requestUrl, resultsCount=$resultsCount, " +
            "searchQuery=$searchQuery, searchType=$searchType, sortKey=$sortKey, sortOrder=$sortOrder, " +
            "statusCode=$statusCode)"
}
