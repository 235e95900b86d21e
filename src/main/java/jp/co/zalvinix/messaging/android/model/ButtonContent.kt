/*
 * Button text with an optional link URL and colours, each nullable.
 */
package jp.co.zalvinix.messaging.android.model

data class ButtonContent(
    val text: String,
    val linkUrl: String?,
    val textColor: String?,
    val backgroundColor: String?,
)
