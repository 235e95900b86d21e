/*
 * Shows the drawer's sign-out menu entry for the current MenuState. TcContent gets the state and
 * renderers registered per state class in rendererMap. Member and Guest each get an item with the
 * same label, but clicks go to different component handlers: onSignOutConfirmClicked or
 * onGuestSignOutConfirmClicked.
 */
package com.melravel.app.ui.components.drawer.menu

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import com.melravel.app.stateMachine._archive.menu.MenuState
import com.melravel.app.ui.common.listItem.menu.MsMenuItem
import com.melravel.libs.ui.stateManagement.TcContent

internal class MenuStateSection(
    private val component: MenuComponent.Base,
    state: State<MenuState>
) {
    /**
     * Delegating to the Compose State means each read of stateDelegate reads state.value, so
     * composables reading it recompose when the menu state changes.
     */
    val stateDelegate by state

    @Composable
    operator fun invoke(menuSection : ColumnScope) {
        TcContent(stateDelegate) {

            rendererMap[MenuState.Stable.Member::class] = { renderState ->
                if (renderState is MenuState.Stable.Member) {
                    MsMenuItem(
                        label = "ログアウト",
                        onClick = component::onSignOutConfirmClicked
                    )
                }
            }

            rendererMap[MenuState.Stable.Guest::class] = { renderState ->
                if (renderState is MenuState.Stable.Guest) {
                    MsMenuItem(
                        label = "ログアウト",
                        onClick = component::onGuestSignOutConfirmClicked
                    )
                }
            }

        }
    }
}
