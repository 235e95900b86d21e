/*
 * Plain holder of five nullable strings, with no JSON conversion.
 */
package jp.co.zalvinix.logging.android

data class DeepLinkInfo(
    val source: String?,
    val medium: String?,
    val campaign: String?,
    val content: String?,
    val term: String?
)
