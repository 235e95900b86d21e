/*
 * Enables JavaScript on a WebView and exposes MslabWebviewInterface.postMessage. That method calls
 * onShowReviewDialog only when the message names showReviewDialog, given either as a bare string
 * or as a JSON object's name field. Any other message is ignored.
 */
package com.melravel.app.services

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import android.webkit.WebView
import org.json.JSONObject

/**
 * 스토어 리뷰 WebView Bridge 서비스.
 *
 * JavaScript Interface를 통해 웹에서 보낸 리뷰 다이얼로그 요청을 Android Native로 전달합니다.
 * @Composable에서 호출 시 AndroidView(update = { ... }) 안에서 호출하세요.
 */
class MsStoreReviewWebViewBridge {

  private companion object {
    private const val JS_INTERFACE_NAME = "MslabWebviewInterface"
    private const val REVIEW_DIALOG_NAME = "showReviewDialog"
  }

  @SuppressLint("SetJavaScriptEnabled")
  fun attachToWebView(
    webView: WebView,
    onShowReviewDialog: () -> Unit,
  ) {
    webView.settings.javaScriptEnabled = true
    webView.addJavascriptInterface(
      JsInterface(onShowReviewDialog = onShowReviewDialog),
      JS_INTERFACE_NAME,
    )
  }

  private class JsInterface(
    private val onShowReviewDialog: () -> Unit,
  ) {
    @JavascriptInterface
    fun postMessage(message: String?) {
      if (parseName(message) == REVIEW_DIALOG_NAME) {
        onShowReviewDialog()
      }
    }

    private fun parseName(message: String?): String? {
      // Null and whitespace-only messages both give null, so no dialog opens.
      val trimmed = message?.trim().orEmpty()
      if (trimmed.isBlank()) return null
      // Both {"name":"showReviewDialog"} and showReviewDialog match. Malformed JSON gives null and
      // a missing name gives "", so neither matches.
      return if (trimmed.startsWith("{")) {
        runCatching { JSONObject(trimmed).optString("name") }.getOrNull()
      } else {
        trimmed
      }
    }
  }
}
