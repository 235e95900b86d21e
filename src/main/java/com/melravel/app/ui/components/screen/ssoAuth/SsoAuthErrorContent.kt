/*
 * Shows a retry layout inside the screen padding when the state is Error, and nothing otherwise.
 */
package com.melravel.app.ui.components.screen.ssoAuth

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.melravel.app.stateMachine.ssoAuth.SsoAuthState
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.libs.ui.stateManagement.TcState

/**
 * SSO 인증 화면 - 오류 컨텐츠
 */

@Composable
internal fun SsoAuthErrorContent(
    state: TcState,
    paddingValues: PaddingValues,
    component: SsoAuthComponent.Base
) {
    if (state !is SsoAuthState.Error) return
    // The click handler is remembered per component, so retryClickAction builds a new one only
    // when component changes.
    MsRetryLayout(
        contentPadding = paddingValues,
        onClick = remember(component) { retryClickAction(component) }
    )
}
