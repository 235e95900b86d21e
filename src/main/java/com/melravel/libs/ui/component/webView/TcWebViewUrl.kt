package com.melravel.libs.ui.component.webView

import com.multiplatform.webview.web.WebViewState

/**
 * 이미지로 취급하는 URL 확장자 (소문자, 점 포함)
 */
internal val tcWebViewImageExtensions: List<String> =
    listOf(".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp", ".svg")

/**
 * null, 공백, about:blank 는 빈 페이지로 봅니다.
 */
fun isWebViewBlankUrl(url: String?): Boolean =
    url.isNullOrBlank() || url.trim().lowercase().startsWith("about:blank")

/**
 * 쿼리/프래그먼트를 뺀 경로가 이미지 확장자로 끝나는지
 */
internal fun isTcWebViewImageUrl(url: String): Boolean {
    val path = url.substringBefore('#').substringBefore('?').lowercase()
    return tcWebViewImageExtensions.any { path.endsWith(it) }
}

/**
 * 이미지 한 장을 화면 폭에 맞춰 보여주는 래퍼 HTML
 */
internal fun createTcWebViewImageWrapperHtml(imageUrl: String): String {
    val src = imageUrl
        .replace("&", "&amp;")
        .replace("\"", "&quot;")
        .replace("<", "&lt;")
        .replace(">", "&gt;")
    return """
        <!DOCTYPE html>
        <html>
        <head>
        <meta name="viewport" content="width=device-width, initial-scale=1, viewport-fit=cover">
        <style>
        html, body { margin: 0; padding: 0; background: #000; height: 100%; }
        body { display: flex; align-items: center; justify-content: center; }
        img { max-width: 100%; max-height: 100%; object-fit: contain; }
        </style>
        </head>
        <body><img src="$src" alt=""></body>
        </html>
    """.trimIndent()
}

/**
 * 뒤로 갔을 때 빈 페이지가 아닌 기록이 남아 있는지
 */
fun canNavigateBackIgnoringBlank(webViewState: WebViewState): Boolean =
    backStepsIgnoringBlank(webViewState) != null

/**
 * 빈 페이지 기록은 건너뛰고 가장 가까운 이전 페이지로 이동합니다.
 * 이동했으면 true, 돌아갈 페이지가 없으면 false 를 돌려줍니다.
 */
fun navigateBackIgnoringBlank(webViewState: WebViewState): Boolean {
    val steps = backStepsIgnoringBlank(webViewState) ?: return false
    val webView = webViewState.nativeWebView ?: return false
    webView.goBackOrForward(-steps)
    return true
}

/**
 * 빈 페이지가 아닌 가장 가까운 이전 기록까지의 거리. 없으면 null.
 */
private fun backStepsIgnoringBlank(webViewState: WebViewState): Int? {
    val history = webViewState.nativeWebView?.copyBackForwardList() ?: return null
    val currentIndex = history.currentIndex
    for (index in currentIndex - 1 downTo 0) {
        if (!isWebViewBlankUrl(history.getItemAtIndex(index)?.url)) return currentIndex - index
    }
    return null
}
