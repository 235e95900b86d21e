package com.melravel.app.ui.components.screen.brandDetail

import androidx.compose.runtime.MutableState
import com.melravel.app.stateMachine.feature.brand.brandDetail.BrandDetailState
import com.melravel.libs.ui.component.scaffold.TcScaffoldAction
import kotlinx.coroutines.CoroutineScope

class BrandDetailContentInitEffect(
    private val isActiveScreen: Boolean,
    private val isRestoredFromDetailDragBack: Boolean,
    private val stableState: BrandDetailState.Stable?,
    private val action: TcScaffoldAction,
    private val retainedStableState: MutableState<BrandDetailState.Stable?>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The coroutine scope it receives is never used.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // 현재 화면이 활성 화면이고, 상세 화면 드래그 백 복원 상태가 아니며,
        // 표시할 상태와 보존된 상태가 모두 없을 때만 초기화를 요청한다.
        if (
            isActiveScreen &&
            !isRestoredFromDetailDragBack &&
            stableState == null &&
            retainedStableState.value == null
        ) {
            // Init is skipped whenever a shown or retained state exists, so content the screen can
            // already display is not requested again.
            action.init()
        }
    }
}
