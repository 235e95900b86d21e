package com.melravel.app.ui.components.page.account

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.melravel.app.stateMachine.feature.accountTop.account.AccountState
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.libs.ui.stateManagement.TcState

/**
 * 에러 상태 렌더러
 *
 * 에러 시 [MsRetryLayout] 재시도 화면을 표시합니다.
 */
class AccountErrorRender(
    private val paddingValues: PaddingValues,
    private val component: AccountPageComponent.Base,
) : @Composable (TcState) -> Unit {

    @Composable
    override fun invoke(state: TcState) {
        // Non-Error states return without drawing, so this renderer can receive any TcState.
        val e = state as? AccountState.Error ?: return
        // Retry goes to the component's onRetryClicked; this renderer keeps no retry state.
        MsRetryLayout(
            contentPadding = paddingValues,
            onClick = component::onRetryClicked,
        )
    }
}
