/*
 * Pairs a session ID with an installation ID, either of which may be null.
 */
package jp.co.zalvinix.logging.android

internal data class SessionInfo(
    val sessionId: String?,
    val installationId: String?,
)
