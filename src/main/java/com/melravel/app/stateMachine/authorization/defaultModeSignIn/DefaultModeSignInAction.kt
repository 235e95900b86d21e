/*
 * Lists the four sign-in requests a caller can send as TcAction values; being sealed, any
 * exhaustive when must cover each one.
 */
package com.melravel.app.stateMachine.authorization.defaultModeSignIn

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface DefaultModeSignInAction : TcAction {
    data object SignIn : DefaultModeSignInAction

    data object GuestSignIn : DefaultModeSignInAction

    data object MemberSignIn : DefaultModeSignInAction

    data class SsoAuth(val userCode: String, val authenticationKey: String) : DefaultModeSignInAction
}
