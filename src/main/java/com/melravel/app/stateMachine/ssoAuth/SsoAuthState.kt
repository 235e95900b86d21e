/*
 * Models SSO auth as idle, loading, error, or one of two stable states carrying version, URL and
 * headers.
 */
package com.melravel.app.stateMachine.ssoAuth

import com.melravel.libs.core.uiObject.TcVersion
import com.melravel.libs.ui.stateManagement.TcState

sealed interface SsoAuthState : TcState {
    data object Idle : SsoAuthState
    data object Loading : SsoAuthState
    data object Error : SsoAuthState

    sealed interface Stable : SsoAuthState {
        val version: TcVersion

        val url: String

        /**
         * Computed on each read from the version, so it is excluded from the data classes'
         * equality and copy.
         */
        val userAgent: String
            get() = "MSLAB_APP/${version} (MELRAVEL)"

        val headers: Map<String, String>

        /**
         * Same fields as Ready; only the type tells the two apart.
         */
        data class PreparingCookies(
            override val version: TcVersion,
            override val url: String,
            override val headers: Map<String, String>
        ) : Stable

        data class Ready(
            override val version: TcVersion,
            override val url: String,
            override val headers: Map<String, String>
        ) : Stable
    }
}
