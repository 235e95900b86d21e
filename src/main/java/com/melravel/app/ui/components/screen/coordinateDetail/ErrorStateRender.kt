/*
 * Composable renderer that draws a retry layout, padded by the given insets, only while the state
 * is CoordinateDetailState.Error; a click on it calls the component's retry handler.
 */
package com.melravel.app.ui.components.screen.coordinateDetail

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.melravel.app.stateMachine.feature.coordinate.coordinateDetail.CoordinateDetailState
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.libs.ui.stateManagement.TcState

internal class ErrorStateRender(
    private val paddingValues: PaddingValues,
    private val component: CoordinateDetailComponent.Base,
) {

    @Composable
    operator fun invoke(state: TcState) {
        if (state is CoordinateDetailState.Error) {
            // Each evaluation of a bound reference creates a new object, so remembering it keyed
            // on component gives MsRetryLayout the same lambda until the component changes.
            val onRetry = remember(component) { component::onRetryClicked }
            MsRetryLayout(
                contentPadding = paddingValues,
                onClick = onRetry,
            )
        }
    }
}
