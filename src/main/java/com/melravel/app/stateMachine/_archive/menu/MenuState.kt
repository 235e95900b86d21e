/*
 * Models the menu screen's state as a sealed hierarchy: version-carrying Stable states split into
 * Guest and Member, each either Idle or SigningOut, beside the version-less Idle, Loading and
 * Error objects. Compose's Stable annotation is imported as ComposeStable so that it does not
 * clash with the nested Stable interface.
 */
package com.melravel.app.stateMachine._archive.menu

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable as ComposeStable
import com.melravel.libs.ui.stateManagement.TcState

sealed interface MenuState : TcState {
    /**
     * States that carry the app version, split into guest and member variants.
     **/
    @ComposeStable
    sealed interface Stable : MenuState {
        /**
         * Each variant sets this to "0.0.0" when it is built without a version.
         */
        val version: String

        @ComposeStable
        sealed interface Guest : MenuState.Stable {
            @Immutable
            @ComposeStable
            data class Idle(override val version: String = "0.0.0") : Guest

            @Immutable
            @ComposeStable
            data class SigningOut(override val version: String = "0.0.0") : Guest
        }

        sealed interface Member : MenuState.Stable {
            @Immutable
            @ComposeStable
            data class Idle(override val version: String = "0.0.0") : Member


            @Immutable
            @ComposeStable
            data class SigningOut(override val version: String = "0.0.0") : Member
        }
    }


    @Immutable
    @ComposeStable
    data object Idle : MenuState

    @Immutable
    @ComposeStable
    data object Loading : MenuState


    @Immutable
    @ComposeStable
    data object Error : MenuState
}
