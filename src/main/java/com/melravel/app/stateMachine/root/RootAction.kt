/*
 * Declares the closed set of parameterless root actions, each a singleton TcAction.
 */
package com.melravel.app.stateMachine.root

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface RootAction : TcAction {
    data object Start : RootAction

    data object Confirm : RootAction

    data object SplashCompleted : RootAction
}
