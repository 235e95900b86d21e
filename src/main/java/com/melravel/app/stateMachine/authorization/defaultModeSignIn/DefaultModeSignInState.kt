/*
 * Models the default-mode sign-in screen as TcState values, split between Stable sub-states and
 * three top-level ones.
 */
package com.melravel.app.stateMachine.authorization.defaultModeSignIn

import com.melravel.libs.ui.stateManagement.TcState

sealed interface DefaultModeSignInState: TcState {
    /**
     * A check for Stable matches all three nested states; the nested Idle is a different object
     * from the top-level Idle.
     */
    sealed class Stable: DefaultModeSignInState {
        data object  Idle: Stable()
        data object GuestSigningIn: Stable()
        data object MemberSigningIn: Stable()
    }
    data object Loading: DefaultModeSignInState
    data object Idle: DefaultModeSignInState
    data object Finished: DefaultModeSignInState
}
