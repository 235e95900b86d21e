/*
 * Draws the home screen's retry area when the state is HomeState.Error and wires its click to the
 * component's retry handler; any other state draws nothing here.
 */
package com.melravel.app.ui.components.screen.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.melravel.app.stateMachine.feature.home.HomeState
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.libs.ui.stateManagement.TcState

internal class HomeRenderContent(
    private val paddingValues: PaddingValues,
    private val component: HomeComponent.Base
) {

    /**
     * 에러 발생 시, 재시도 영역
     */
    @Composable
    operator fun invoke(currentState: TcState) {
        if (currentState is HomeState.Error) {
            // Keyed on component, so recompositions reuse one callback until the component
            // changes.
            val onRetry = remember(component) { RetryClickedAction(component) }

            MsRetryLayout(
                contentPadding = paddingValues,
                onClick = onRetry
            )
            return
        }
    }
}
