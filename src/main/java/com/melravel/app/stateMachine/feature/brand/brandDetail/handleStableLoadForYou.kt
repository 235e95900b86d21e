package com.melravel.app.stateMachine.feature.brand.brandDetail

import kotlinx.coroutines.launch

/** ForYou가 아직 로드되지 않았고 로딩 중도 아니면 초기 로드를 요청한다. */
internal fun BrandDetailStateMachine.handleStableLoadForYou(state: BrandDetailState.Stable) {
    // Skips the request once ForYou has loaded or a load is already running.
    if (!state.hasLoadedForYou && !state.isLoadingForYou) {
        stateMachineScope.launch { send(BrandDetailAction.LoadInitialForYou) }
    }
}
