/*
 * Renders a full-screen loading indicator only while the state is Idle, and draws nothing for any
 * other state.
 */
package com.melravel.app.ui.components.screen.ssoAuth

import androidx.compose.runtime.Composable
import com.melravel.app.stateMachine.ssoAuth.SsoAuthState
import com.melravel.libs.ui.component.loading.TcScreenLoading
import com.melravel.libs.ui.stateManagement.TcState

/**
 * SSO 인증 화면 - 유휴 상태 컨텐츠
 */

@Composable
internal fun SsoAuthIdleContent(
    state: TcState
) {
    if (state !is SsoAuthState.Idle) return

    TcScreenLoading()
}
