/*
 * Appends an app token carrying the version to the trimmed default user-agent, returns the token
 * alone when the default is blank, and returns the trimmed input unchanged when it already carries
 * a token.
 */
package com.melravel.app.util.web

import com.melravel.libs.core.uiObject.TcVersion

internal fun buildMsUserAgent(
    defaultUserAgent: String,
    version: TcVersion
): String {
    val msAppToken = "MSLAB_APP/$version (MELRAVEL)"
    val normalizedDefaultUserAgent = defaultUserAgent.trim()

    return when {
        normalizedDefaultUserAgent.isEmpty() -> msAppToken
        normalizedDefaultUserAgent.contains("MSLAB_APP/") -> normalizedDefaultUserAgent
        else -> "$normalizedDefaultUserAgent $msAppToken"
    }
}
