/*
 * Composable renderer that fills the space with an empty Box for the Loading state; other states
 * draw nothing.
 */
package com.melravel.app.ui.components.screen.coordinateDetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.melravel.app.stateMachine.feature.coordinate.coordinateDetail.CoordinateDetailState
import com.melravel.libs.ui.stateManagement.TcState

internal class LoadingStateRender {

    @Composable
    operator fun invoke(state: TcState) {
        if (state is CoordinateDetailState.Loading) {
            // The Box has no children, so the loading state shows as blank space.
            Box(modifier = Modifier.fillMaxSize())
        }
    }
}
