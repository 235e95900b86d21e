/*
 * Composable content for the web screen's error slot. In the Error state it draws a retry layout
 * with the given padding, and a click calls the component's retry handler. In any other state it
 * emits nothing.
 */
package com.melravel.app.ui.components.screen.web

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.melravel.app.stateMachine.web.WebState
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.libs.ui.stateManagement.TcState

class WebErrorContent(
    private val paddingValues: PaddingValues,
    private val component: WebComponent.Base
) : @Composable (TcState) -> Unit {
    @Composable
    override fun invoke(state: TcState) {
        when (val currentState = state) {
            is WebState.Error -> {
                // 리컴포지션마다 콜백이 새로 생성되지 않도록 remember 사용
                val onRetry = remember(component) {
                    RetryClickedCallback(component)
                }
                MsRetryLayout(contentPadding = paddingValues, onClick = onRetry)
            }

            else -> {
                // 에러가 아닌 경우 아무것도 표시하지 않음
            }
        }
    }
}
