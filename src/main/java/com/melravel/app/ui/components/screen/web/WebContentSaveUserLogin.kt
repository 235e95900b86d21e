/*
 * Runs the web login use case on raw data sent by the page and reports the outcome through
 * handleSaveUserLoginResult. It passes a numeric result code, the access token on success, and the
 * URL the page was on. It is a suspend function, so it must be called from a coroutine.
 */
package com.melravel.app.ui.components.screen.web

import com.multiplatform.webview.web.WebViewNavigator
import com.multiplatform.webview.web.WebViewState
import com.melravel.app.modules.app.auth.exception.MsWebLoginException
import com.melravel.app.modules.app.auth.useCase.MsHandleWebLoginUseCase
import com.melravel.app.ui.components.screen.ssoAuth.helper.handleSaveUserLoginResult

suspend fun saveUserLogin(
    handleWebLoginUseCase: MsHandleWebLoginUseCase,
    data: String?,
    webViewState: WebViewState,
    webViewNavigator: WebViewNavigator,
    effectiveUrl: String
) {
    // Null data is not rejected here; it is passed on unchanged as rawData.
    val param = MsHandleWebLoginUseCase.Param(rawData = data)
    val result = handleWebLoginUseCase.invoke(param = param)
    // The branch below depends only on whether the Result carries an exception.
    val exception = result.exceptionOrNull()

    // 마지막으로 로드된 페이지 URL 을 우선 사용한다.
    val originUrl = webViewState.lastLoadedUrl ?: effectiveUrl
    if (exception == null) {
        // getOrThrow cannot throw here, because exception was checked to be null.
        handleSaveUserLoginResult(
            resultCode = 0,
            accessToken = result.getOrThrow().accessToken,
            webViewState = webViewState,
            navigator = webViewNavigator,
            loginUrl = originUrl
        )
    } else {
        // 결과 코드: 성공 0, 데이터 오류 1, 계정 정보 조회 실패 2, 그 밖의 오류 3
        val resultCode = when (exception) {
            is MsWebLoginException.InvalidData -> 1
            is MsWebLoginException.AccountInfoFailed -> 2
            else -> 3
        }
        // For example, AccountInfoFailed gives code 2 and a null token, while any exception type
        // not listed falls into 3.
        handleSaveUserLoginResult(
            resultCode = resultCode,
            accessToken = null,
            webViewState = webViewState,
            navigator = webViewNavigator,
            loginUrl = originUrl
        )
    }
}
