/*
 * Declares the outcomes the SSO auth flow emits: a login-save result code with an optional token,
 * completion, or an error.
 */
package com.melravel.app.stateMachine.ssoAuth

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface SsoAuthEvent : TcEvent {
    // 로그인 저장 결과
    data class SaveUserLoginResult(val resultCode: Int, val accessToken: String? = null) : SsoAuthEvent
    // 인증 완료(로그인 완료)
    data object AuthCompleted : SsoAuthEvent
    // 에러
    data class Error(internal val exception: AppException) : SsoAuthEvent
}
