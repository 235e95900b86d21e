package jp.co.zalvinix.messaging.android.network

/**
 * HTTPレスポンス情報をカプセル化するデータモデル。
 */
internal data class HttpResponse2(
    val body: String,
    val headers: Map<String, String>,
)
