/*
 * Defines every input the SSO auth state machine accepts: retry, saving login data, deep links,
 * and cookie-clearing outcomes.
 */
package com.melravel.app.stateMachine.ssoAuth

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface SsoAuthAction : TcAction {
    data object Retry : SsoAuthAction
    data class SaveUserLogin(val data: String?) : SsoAuthAction
    data class ProcessDeepLink(val url: String) : SsoAuthAction
    data object CookieCleared : SsoAuthAction
    data object CookieClearFailed : SsoAuthAction
}
