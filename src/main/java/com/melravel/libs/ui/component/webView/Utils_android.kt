package com.melravel.libs.ui.component.webView

import android.webkit.WebView

import com.melravel.libs.core.util.context.ContextWrapper

// Android の場合のuserAgent取得方式
internal actual fun getDefaultUserAgent(contextWrapper: ContextWrapper) : String {
  // Builds a WebView only to read the system default user agent.
  return WebView(contextWrapper.context).settings.userAgentString
}
