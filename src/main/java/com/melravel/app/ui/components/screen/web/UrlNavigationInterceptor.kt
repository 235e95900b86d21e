/*
 * Decides whether to take over a URL. Login URLs go to the component, URLs that should open
 * externally are launched through the context wrapper, and every other URL returns false.
 */
package com.melravel.app.ui.components.screen.web

import com.melravel.app.modules.app.auth.constants.MsAuthConstants
import com.melravel.app.util.web.openExternalScheme
import com.melravel.app.util.web.shouldOpenExternallyFromWebView
import com.melravel.libs.core.util.context.ContextWrapper

class UrlNavigationInterceptor(
    private val component: WebComponent.Base,
    private val contextWrapper: ContextWrapper,
) : (String) -> Boolean {
    override fun invoke(url: String): Boolean {
        // The checks run in order, so a URL that matches the login prefix is never tested for
        // external opening. A result of true means the URL was handled here.
        return when {
            // 1) 로그인 처리
            url.startsWith(MsAuthConstants.WEB_LOGIN_URL) -> {
                component.onLoginRequested()
                true
            }
            // 2) 외부 앱 실행
            shouldOpenExternallyFromWebView(url) -> {
                openExternalScheme(url, contextWrapper = contextWrapper)
                true
            }
            // 3) 내부에서 처리
            else -> false
        }
    }
}
