/*
 * Sealed TcAction set of five data classes carrying payloads, plus the payload-free singleton
 * Retry; data-class equality compares every field.
 */
package com.melravel.app.stateMachine.web

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface WebAction : TcAction {

    data class UrlLoaded(val url: String) : WebAction

    data class Cache(
        internal val link: String,
        internal val image: String,
    ) : WebAction

    data class UpdateCartBadgeCount(
        internal val cartBadgeCount: Int,
    ) : WebAction

    data class LogAppsFlyerEvent(
        internal val name: String,
        internal val params: Map<String, Any>?,
    ) : WebAction

    /**
     * Unlike LogAppsFlyerEvent, individual param values here may be null.
     */
    data class LogAppsFlyerWebViewEvent(
        internal val name: String,
        internal val params: Map<String, Any?>?,
    ) : WebAction

    data object Retry : WebAction

}
