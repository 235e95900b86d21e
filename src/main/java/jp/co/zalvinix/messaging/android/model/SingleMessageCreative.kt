package jp.co.zalvinix.messaging.android.model

/** 単体メッセージのクリエイティブ。 */
data class SingleMessageCreative(
    val image: ImageContent,
    val title: TextContent?,
    val body: TextContent?,
    val button: ButtonContent?,
    val backgroundColor: String?,
)
