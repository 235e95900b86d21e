/*
 * Declares the closed set of root events; each is a TcEvent carrying one value that only this
 * module can read.
 */
package com.melravel.app.stateMachine.root

import com.melravel.libs.core.uiObject.TcAppInfo
import com.melravel.libs.core.uiObject.TcDeepLink
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface RootEvent : TcEvent {
    data class ReceiveAppInfo(
        internal val appInfo: TcAppInfo,
    ) : RootEvent

    data class ReceiveDeepLink(
        internal val deepLink: TcDeepLink,
    ) : RootEvent
}
