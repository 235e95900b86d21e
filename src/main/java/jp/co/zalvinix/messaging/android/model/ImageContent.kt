/*
 * Image URL with an optional link URL, null when none.
 */
package jp.co.zalvinix.messaging.android.model

data class ImageContent(
    val url: String,
    val linkUrl: String?,
)
