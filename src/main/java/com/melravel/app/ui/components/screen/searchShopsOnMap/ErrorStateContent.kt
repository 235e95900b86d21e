/*
 * Composable renderer that draws a retry layout, using the given padding, while the map search
 * state is Error, and draws nothing for any other state.
 */
package com.melravel.app.ui.components.screen.searchShopsOnMap

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.melravel.app.stateMachine.feature.search.searchShopsOnMap.SearchShopsOnMapState
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.libs.ui.stateManagement.TcState

class ErrorStateContent(
    private val paddingValues: PaddingValues,
    private val component: SearchShopsOnMapComponent.Base
) {

    @Composable
    operator fun invoke(state: TcState) {
        when(state) {
            is SearchShopsOnMapState.Error -> {
                // Keyed on component, so the same retry handler is reused across recompositions
                // and a new one is built only if the component changes.
                val onRetry = remember(component) { SearchShopsOnMapRetryClicked(component) }
                MsRetryLayout(
                    contentPadding = paddingValues,
                    onClick = onRetry
                )
            }
            else -> {}
        }
    }
}
