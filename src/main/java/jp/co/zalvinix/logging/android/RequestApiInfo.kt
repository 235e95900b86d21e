/*
 * Carries one API request's performance figures as an analytics event and turns them into a JSON
 * object keyed by snake_case names, leaving out null fields. hashCode and toString list the fields
 * in the JSON key order.
 */
package jp.co.zalvinix.logging.android

import org.json.JSONObject

/**
 * Log data for API request performance.
 */
public data class RequestApiInfo(
    val latencyMs: Int?,
    val requestSize: Int?,
    val statusCode: Int?,
    val errorMessage: String?,
    val queryParams: String?,
    val requestMethod: String?,
    val requestOrigin: String?,
    val requestUrl: String?
) : AnalyticsEvent() {
    /**
     * The map literal keeps its listed order, so keys are put in that order. A null field leaves
     * its key out rather than storing a JSON null, so an instance with every field null gives an
     * empty object.
     */
    override fun toJson(): JSONObject = JSONObject().apply {
        // Add parameters only if they are not null
        mapOf(
            "latency_ms" to latencyMs,
            "error_message" to errorMessage,
            "query_params" to queryParams,
            "request_method" to requestMethod,
            "request_origin" to requestOrigin,
            "request_size" to requestSize,
            "request_url" to requestUrl,
            "status_code" to statusCode
        ).forEach { (key, value) ->
            value?.let {
                put(key, it)
            }
        }
    }

    // hashCode and toString use the JSON key order, not the constructor order
    override fun hashCode(): Int {
        // A null field adds 0. The generated equals compares these same eight fields, so equal
        // objects still get equal hashes. Example: latencyMs = 1 with all else null gives 1 times
        // 31 seven times, which wraps on Int overflow.
        var result = latencyMs?.hashCode() ?: 0
        result = result * 31 + (errorMessage?.hashCode() ?: 0)
        result = result * 31 + (queryParams?.hashCode() ?: 0)
        result = result * 31 + (requestMethod?.hashCode() ?: 0)
        result = result * 31 + (requestOrigin?.hashCode() ?: 0)
        result = result * 31 + (requestSize?.hashCode() ?: 0)
        result = result * 31 + (requestUrl?.hashCode() ?: 0)
        result = result * 31 + (statusCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "RequestApiInfo(latencyMs=$latencyMs, errorMessage=$errorMessage, queryParams=$queryParams, " +
            "requestMethod=$requestMethod, requestOrigin=$requestOrigin, requestSize=$requestSize, " +
            "requestUrl=$requestUrl, statusCode=$statusCode)"
}
