package com.melravel.app.ui.components.page.account

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.melravel.app.stateMachine.feature.accountTop.account.AccountState
import com.melravel.app.util.brightness.BrightnessController
import com.melravel.libs.ui.stateManagement.TcState

/**
 * 정상(Stable) 상태 렌더러
 *
 * 상태 데이터로 전달받은 accountInfo, contents, isRefreshing을
 * [AccountPageBody]에 바인딩합니다.
 */
class AccountStableRender(
    private val component: AccountPageComponent.Base,
    private val scrollState: ScrollState,
    private val paddingValues: PaddingValues,
    private val onBounce: () -> Unit,
    private val brightnessController: BrightnessController,
) : @Composable (TcState) -> Unit {

    @Composable
    override fun invoke(state: TcState) {
        // Non-Stable states return without drawing, so this renderer can receive any TcState.
        val stable = state as? AccountState.Stable ?: return

        // Every value here comes from the Stable state. isOfflineError is not passed, so AccountPageBody
        // uses its own default for it.
        AccountPageBody(
            component = component,
            memberInfo = stable.accountInfo,
            contents = stable.contents,
            scrollState = scrollState,
            paddingValues = paddingValues,
            onBounce = { onBounce() },
            brightnessController = brightnessController,
            isRefreshing = stable.isRefreshing,
            unviewedCouponCount = stable.unviewedCouponCount,
            version = stable.version,
        )
    }
}
