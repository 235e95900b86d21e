package com.melravel.app.util.web

private val webViewHandledSchemes = setOf("about", "blob", "data", "file", "http", "https", "javascript")

internal fun shouldOpenExternallyFromWebView(url: String): Boolean {
    // Without a colon the scheme is empty, and the URL stays in the WebView.
    val scheme = url.substringBefore(':', missingDelimiterValue = "")
        .lowercase()

    return scheme.isNotBlank() && scheme !in webViewHandledSchemes
}
