/*
 * Android side of the WebView helpers: it reads the platform default user agent, turns viewport
 * wrapping off, and routes image long-presses and page downloads to DownloadManager. Both routes
 * go through one enqueueDownload that forwards the user agent and cookies.
 */
package com.melravel.libs.ui.component.webView

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebView

import com.melravel.libs.core.util.context.ContextWrapper

// Android の場合のuserAgent取得方式
internal fun getDefaultUserAgent(contextWrapper: ContextWrapper) : String {
  // A throwaway WebView is built only to read its default UA; finally destroys it even if the read
  // throws.
  val webView = WebView(contextWrapper.context)
  return try {
    webView.settings.userAgentString
  } finally {
    webView.destroy()
  }
}

/**
 * Android 에서는 이미지 URL 을 TcWebViewDelegate 의 WebViewClient 가 래퍼 HTML 로 바꿔 보여주므로
 * RequestInterceptor 쪽에서는 다시 감싸지 않습니다.
 */
internal fun shouldWrapImageUrlForViewportFit(): Boolean = false

/**
 * 이미지 페이지에서 길게 누르면 그 이미지를 내려받게 합니다. (false 면 해제)
 */
internal fun setImageDownloadEnabled(view: WebView, enabled: Boolean) {
    if (!enabled) {
        view.setOnLongClickListener(null)
        return
    }
    // Returning true consumes the long press; false lets the WebView's default handling run for
    // non-images and non-http(s) URLs.
    view.setOnLongClickListener {
        val hit = view.hitTestResult
        // For the two image hit types, extra holds the image URL; it may be null.
        val imageUrl = hit.extra
        val isImage = hit.type == WebView.HitTestResult.IMAGE_TYPE ||
            hit.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
        if (isImage && imageUrl != null && URLUtil.isNetworkUrl(imageUrl)) {
            enqueueDownload(view.context, imageUrl, view.settings.userAgentString, null, null)
            true
        } else {
            false
        }
    }
}

/**
 * 웹 페이지의 파일 다운로드를 DownloadManager 로 넘깁니다.
 */
internal fun WebView.setupDownloadSupport() {
    // Downloads of non-http(s) URLs, such as data or blob URLs, are ignored without any notice.
    setDownloadListener { url, userAgent, contentDisposition, mimeType, _ ->
        if (URLUtil.isNetworkUrl(url)) {
            enqueueDownload(context, url, userAgent, contentDisposition, mimeType)
        }
    }
}

/**
 * 페이지(이미지 포함)를 화면 폭에 맞춰 보이게 합니다.
 */
internal fun WebView.applyImageFitSettings() {
    settings.useWideViewPort = true
    settings.loadWithOverviewMode = true
}

private fun enqueueDownload(
    context: Context,
    url: String,
    userAgent: String?,
    contentDisposition: String?,
    mimeType: String?,
) {
    val fileName = URLUtil.guessFileName(url, contentDisposition, mimeType)
    val request = DownloadManager.Request(Uri.parse(url)).apply {
        mimeType?.let { setMimeType(it) }
        userAgent?.let { addRequestHeader("User-Agent", it) }
        // The WebView's cookies for the URL are forwarded, so downloads that need the page's
        // session still work.
        CookieManager.getInstance().getCookie(url)?.let { addRequestHeader("Cookie", it) }
        setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
    }
    // If the service is not a DownloadManager, the download is dropped without error.
    val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
    downloadManager?.enqueue(request)
}
