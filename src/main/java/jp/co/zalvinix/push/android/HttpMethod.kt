package jp.co.zalvinix.push.android

/**
 * HTTP methods the push SDK sends; type is the request method name given to HttpURLConnection.
 */
enum class HttpMethod(val type: String) {
    GET("GET"),
    POST("POST"),
    DELETE("DELETE"),
}
