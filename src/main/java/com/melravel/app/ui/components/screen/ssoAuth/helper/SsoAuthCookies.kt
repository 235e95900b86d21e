package com.melravel.app.ui.components.screen.ssoAuth.helper

import com.multiplatform.webview.cookie.Cookie
import com.melravel.libs.core.util.dateTime.TcDateTimeUtils

import io.ktor.http.Url

/**
 * 액세스 토큰을 담은 W2CFront 인증 쿠키를 만든다.
 *
 * 토큰이나 URL 이 비어 있거나 URL 파싱에 실패하면 null 을 돌려준다.
 */
internal fun buildAuthCookie(accessToken: String, url: String): Cookie? {
    // A blank token or URL yields no cookie.
    if (accessToken.isBlank() || url.isBlank()) return null

    // Any URL parse or construction failure becomes null instead of throwing.
    return runCatching {
        val parsedUrl = Url(url)
        // Domain is the parsed host; 3650 days is about ten years; isSecure is always set.
        Cookie(
            name = "W2CFront-AuthorizationToken",
            value = accessToken,
            domain = parsedUrl.host,
            path = "/",
            expiresDate = TcDateTimeUtils.nowPlusDaysEpochMilliseconds(3650),
            isSecure = true,
        )
    }.getOrNull()
}
