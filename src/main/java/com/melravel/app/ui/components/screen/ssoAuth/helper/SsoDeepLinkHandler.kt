/*
 * Passes only the first login-complete URL to onDeepLink; handled is never reset, so later matches
 * return false.
 */
package com.melravel.app.ui.components.screen.ssoAuth.helper

/**
 * 로그인 완료 딥링크를 한 번만 처리하기 위한 헬퍼.
 */
class SsoDeepLinkHandler(
    private val onDeepLink: (url: String) -> Unit
) {
    private var handled: Boolean = false

    fun handleUrl(url: String): Boolean {
        // Non-matching URLs return false without setting the flag.
        if (handled || !isLoginCompleteUrl(url)) return false

        handled = true
        onDeepLink(url)

        return true
    }

    private fun isLoginCompleteUrl(url: String): Boolean {
        return url.startsWith("mslab-webview://login_complete")
    }
}
