package com.melravel.app.stateMachine._archive.menu

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import com.melravel.libs.ui.stateManagement.TcAction

/**
 * Sealed, so a `when` over these actions must cover every case.
 */
sealed interface MenuAction: TcAction{
    @Immutable
    @Stable
    data object SignOut: MenuAction

    /**
     * Sent once the sign-out web view has finished.
     */
    @Immutable
    @Stable
    data object SignOutWebViewCompleted: MenuAction
}
