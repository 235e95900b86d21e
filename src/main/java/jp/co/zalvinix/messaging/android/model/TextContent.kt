package jp.co.zalvinix.messaging.android.model

/**
 * テキストコンテンツを表す内部データクラス
 */
data class TextContent(
    val text: String,
    val textColor: String?,
    val backgroundColor: String?,
)
