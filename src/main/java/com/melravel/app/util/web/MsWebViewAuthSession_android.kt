/*
 * Clears all WebView cookies and web storage, and suspends until the cookie removal callback has
 * run. The work runs on the main thread because removeAllCookies with a callback needs a Looper
 * thread. The isActive check avoids resuming a cancelled continuation, but cancelling does not
 * stop the removal.
 */
package com.melravel.app.util.web

import android.webkit.CookieManager
import android.webkit.WebStorage

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

internal suspend fun clearWebViewAuthSession() {
    withContext(Dispatchers.Main.immediate) {
        suspendCancellableCoroutine { continuation ->
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookies {
                cookieManager.flush()
                WebStorage.getInstance().deleteAllData()
                if (continuation.isActive) {
                    continuation.resume(Unit)
                }
            }
        }
    }
}
