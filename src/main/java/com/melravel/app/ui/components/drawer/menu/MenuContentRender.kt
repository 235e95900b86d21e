package com.melravel.app.ui.components.drawer.menu

import androidx.compose.runtime.Composable

import com.melravel.app.stateMachine._archive.menu.MenuState
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.libs.ui.stateManagement.TcState

@Composable
internal fun MenuContentRender(
    state: TcState,
) {
    // Only Loading shows anything; every other state, including other MenuState values, renders
    // nothing.
    when (state) {
        is MenuState.Loading -> {
            MsScreenLoading()
        }

        else -> {}
    }
}
