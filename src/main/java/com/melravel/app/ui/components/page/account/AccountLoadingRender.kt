/*
 * Draws the full-screen loading indicator only when the given state is AccountState.Loading; for
 * any other state it draws nothing.
 */
package com.melravel.app.ui.components.page.account

import androidx.compose.runtime.Composable
import com.melravel.app.stateMachine.feature.accountTop.account.AccountState
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.libs.ui.stateManagement.TcState

/**
 * 로딩 상태 렌더러
 *
 * [MsScreenLoading]으로 로딩 화면을 표시합니다.
 */
class AccountLoadingRender :
    @Composable (TcState) -> Unit {

    @Composable
    override fun invoke(state: TcState) {
        // The as? cast with early return makes this renderer a no-op for non-Loading states.
        val loading = state as? AccountState.Loading ?: return
        MsScreenLoading()
    }
}
