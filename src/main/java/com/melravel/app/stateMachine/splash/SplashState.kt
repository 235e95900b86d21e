/*
 * Sealed splash states, each a data-free object that equals only itself.
 */
package com.melravel.app.stateMachine.splash

import com.melravel.libs.ui.stateManagement.TcState

sealed interface SplashState : TcState {
    data object Idle : SplashState

    data object Loading : SplashState

    data object Finished : SplashState
}
