/*
 * Reads the system's default WebView user-agent string through the context held by the wrapper.
 */
package com.melravel.app.util.web

import android.webkit.WebSettings

import com.melravel.libs.core.util.context.ContextWrapper

internal object MsUserAgentProvider {
    fun defaultUserAgent(contextWrapper: ContextWrapper): String {
        return WebSettings.getDefaultUserAgent(contextWrapper.context)
    }
}
