/*
 * Enables JavaScript on a WebView and exposes a JSInterface object. Its saveUserLogin passes the
 * page's string, which may be null, unchanged to onSaveUserLogin.
 */
package com.melravel.app.services

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import android.webkit.WebView

/** 회원 연동 WebView Bridge */
class MsMemberLinkWebViewBridge {

  private companion object {
    private const val JS_INTERFACE_NAME = "JSInterface"
  }

  @SuppressLint("SetJavaScriptEnabled")
  fun attachToWebView(
    webView: WebView,
    onSaveUserLogin: (data: String?) -> Unit,
  ) {
    webView.settings.javaScriptEnabled = true
    webView.addJavascriptInterface(JsInterface(onSaveUserLogin), JS_INTERFACE_NAME)
  }

  private class JsInterface(
    private val onSaveUserLogin: (data: String?) -> Unit,
  ) {
    /**
     * Pages call this as JSInterface.saveUserLogin(data). The callback then runs on the WebView's
     * bridge thread.
     */
    @JavascriptInterface
    fun saveUserLogin(data: String?) {
      onSaveUserLogin(data)
    }
  }
}
