package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/** 초기 ForYou 로드 결과를 `completeInitialForYouLoad`로 상태에 반영한다. */
internal suspend fun BrandDetailStateMachine.handleInitialForYouLoaded(
    action: BrandDetailAction.InitialForYouLoaded,
    state: State<BrandDetailState.Stable>,
): ChangedState<BrandDetailState> = completeInitialForYouLoad(state, action)
