package com.melravel.libs.ui.component.webView

import com.multiplatform.webview.cookie.Cookie
import com.multiplatform.webview.cookie.CookieManager
import com.multiplatform.webview.web.LoadingState

/**
 * Cookie 設定処理
 * @param url 現在URL
 * @param shouldClear Cookieをクリア設定
 * @param cookies Cookie
 */
suspend fun CookieManager.setCookies(
	url: String,
	shouldClear: Boolean = false,
	cookies: List<Cookie>,
) {
	// Clearing comes first so the cookies below survive it. It removes every cookie, not only
	// those for url.
	if (shouldClear) {
		removeAllCookies()
	}
	cookies.forEach { cookie ->
		setCookie(url, cookie)
	}
}

/**
 * 読み込み状態をprogress変数に置き換え処理
 * @see LoadingState
 */
fun LoadingState.toProgress(): Float {
	// The result is in 0..1 for a progress bar.
	return when (this) {
		is LoadingState.Initializing -> 0.0f
		is LoadingState.Loading -> progress
		is LoadingState.Finished -> 1.0f
	}
}
