package com.melravel.app.ui.common.webview

import com.multiplatform.webview.cookie.Cookie
import com.multiplatform.webview.web.WebViewState
import com.melravel.libs.ui.component.webView.setCookies
import io.ktor.http.Url
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/**
 * WebView 쿠키 삭제 작업을 재시도 로직과 함께 수행
 *
 * 시도할 때마다 대기 시간을 선형으로 늘려가며 재시도하고,
 * 쿠키가 실제로 삭제되었는지 검증합니다.
 *
 * @param webViewState WebView 상태 객체
 * @param maxRetries 최대 재시도 횟수 (기본값: 3)
 * @param verifyUrl 쿠키가 삭제되었는지 확인할 URL
 * @return 쿠키 삭제 결과를 담은 CookieClearResult
 *
 * ## 대기 시간
 * - 1회차: 200ms 대기
 * - 2회차: 300ms 대기
 * - 3회차: 400ms 대기
 * - 4회차: 500ms 대기
 * - 5회차: 600ms 대기
 *
 */
suspend fun clearCookiesWithRetry(
    webViewState: WebViewState,
    maxRetries: Int = 3,
    verifyUrl: String = "",
): CookieClearResult {
    // maxRetries counts total attempts; zero or less skips the loop and returns Timeout with
    // attemptsUsed equal to maxRetries.
    repeat(maxRetries) { attempt ->
        try {
            // WebView 쿠키 삭제
            webViewState.cookieManager.removeAllCookies()

            // attempt가 증가할수록 대기 시간 100ms씩 증가
            val waitTime = 200L + (attempt * 100L)
            // Wait grows from attempt index: index 0 waits 200 ms, index 2 waits 400 ms. Success
            // reports only this attempt's wait, not the total.
            delay(waitTime)

            // 쿠키 검증
            val cookies = try {
                webViewState.cookieManager.getCookies(verifyUrl)
            } catch (e: Exception) {
                // 조회 중 예외는 쿠키가 없는 것으로 간주
                emptyList()
            }

            // A failed cookie lookup also lands here as an empty list, so it still counts as
            // Success.
            if (cookies.isEmpty()) {
                // 성공: 쿠키가 비어있음
                return CookieClearResult.Success(
                    attempt = attempt + 1,
                    actualWaitTime = waitTime
                )
            }
            // 쿠키가 아직 남아있음 - 재시도

        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // 예외 발생
            if (attempt == maxRetries - 1) {
                // 모든 시도 실패
                return CookieClearResult.Error(
                    exception = e,
                    attemptsUsed = attempt + 1
                )
            }
            // 재시도 가능 - 계속 진행
        }
    }

    // 타임아웃: 모든 재시도 실패
    return CookieClearResult.Timeout(attemptsUsed = maxRetries)
}

/**
 * 임의의 URL 문자열에서 쿠키 저장 시 사용할 baseUrl을 보수적으로 추출합니다.
 *
 * - scheme/host만 남기고 port/path 등은 제거합니다.
 * - 파싱에 실패하면 `null`을 반환합니다.
 */
fun buildCookieBaseUrl(url: String): String? {
    // Any parse failure becomes null instead of throwing.
    return runCatching {
        val parsed = Url(url)
        val scheme = parsed.protocol.name
        val host = parsed.host
        "$scheme://$host"
    }.getOrNull()
}

/**
 * WebView 쿠키 설정을 안전하게 수행합니다.
 *
 * - baseUrl/쿠키가 유효하지 않으면 저장을 시도하지 않습니다(즉시 `false`).
 * - 플랫폼 구현 과정에서 예외가 발생해도 호출부로 전파하지 않고 `false`를 반환합니다.
 *
 * @return 쿠키 설정 시도/호출이 예외 없이 완료되면 `true`, 예외가 발생하면 `false`.
 */
suspend fun setCookiesSafely(
    webViewState: WebViewState,
    baseUrl: String,
    cookies: List<Cookie>,
): Boolean {
    // Invalid input returns false, the same result as a failed write.
    if (baseUrl.isBlank() || cookies.isEmpty()) return false

    return runCatching {
        webViewState.cookieManager.setCookies(url = baseUrl, cookies = cookies)
        true
    }.getOrDefault(false)
}
