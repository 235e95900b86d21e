package com.melravel.app.ui.components.page.account

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import com.melravel.app.stateMachine.feature.accountTop.account.AccountState
import com.melravel.app.util.brightness.BrightnessController
import com.melravel.libs.core.uiObject.TcVersion
import com.melravel.libs.ui.stateManagement.TcState

/**
 * 오프라인 에러 상태 렌더러
 *
 * 계정 정보만으로 [AccountPageBody]를 표시합니다.
 * 리프레시 여부는 상태에서 파생됩니다.
 */
class AccountOfflineErrorRender(
    private val component: AccountPageComponent.Base,
    private val scrollState: ScrollState,
    private val paddingValues: PaddingValues,
    private val onBounce: () -> Unit,
    private val brightnessController: BrightnessController,
) : @Composable (TcState) -> Unit {

    @Composable
    override fun invoke(state: TcState) {
        val e = state as? AccountState.OfflineError ?: return
        // isRefreshing is read through derivedStateOf, so the body's refreshing flag follows the
        // offline state's value.
        val isRefreshingState by derivedStateOf { e.isRefreshing }

        // Only account info is available offline. There are no contents, the coupon count is fixed
        // at 0, and the version is a default TcVersion. isOfflineError is set so the body
        // shows its offline variant.
        AccountPageBody(
            component = component,
            memberInfo = e.accountInfo,
            contents = null,
            scrollState = scrollState,
            paddingValues = paddingValues,
            onBounce = { onBounce() },
            brightnessController = brightnessController,
            isOfflineError = true,
            isRefreshing = isRefreshingState,
            unviewedCouponCount = 0,
            version = TcVersion(),
        )
    }
}
