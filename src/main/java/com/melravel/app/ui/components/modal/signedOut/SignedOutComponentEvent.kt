/*
 * Closed set of signed-out modal events; sealing lets a when over System cover Show, Close and OK
 * exhaustively.
 */
package com.melravel.app.ui.components.modal.signedOut

import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface SignedOutComponentEvent : TcComponentEvent {
    sealed interface System : SignedOutComponentEvent {
        data object Show : System
        data object Close : System
        data object OK : System
    }
}
