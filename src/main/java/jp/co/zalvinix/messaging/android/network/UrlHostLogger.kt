/*
 * Sends the payload and headers as a POST through HttpTransport and returns its response
 * unchanged.
 */
package jp.co.zalvinix.messaging.android.network

import java.net.URL

/**
 * HttpTransport.post を呼び出してレスポンスを返す。
 * ログ用にはURLのホスト名のみを使う。
 */
internal class UrlHostLogger(
    private val client: HttpTransport,
    private val url: String,
    private val headers: LinkedHashMap<String, String>,
    private val payload: String,
) {
    fun execute(): HttpResponse2 {
        // An unparseable URL gives "unknown" instead of throwing; the post below still receives
        // the original url.
        val host = runCatching { URL(url).host }.getOrDefault("unknown")
        "url=$host"
        return client.post(url, headers, payload)
    }
}
