/*
 * Defines the menu's closed set of TcEvent events: loading, signed out, and an error carrying an
 * AppException.
 */
package com.melravel.app.stateMachine._archive.menu

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface MenuEvent : TcEvent {
    @Immutable
    @Stable
    data object Loading : MenuEvent

    @Immutable
    @Stable
    data object SignedOut : MenuEvent

    /**
     * The exception is internal, so it is visible only within this module.
     */
    data class Error(internal val exception: AppException) : MenuEvent
}
