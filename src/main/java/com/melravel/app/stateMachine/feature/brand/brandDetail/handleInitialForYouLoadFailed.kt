package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/** 초기 ForYou 로드 실패를 처리한다. */
internal fun BrandDetailStateMachine.handleInitialForYouLoadFailed(
    action: BrandDetailAction.InitialForYouLoadFailed,
    state: State<BrandDetailState.Stable>,
): ChangedState<BrandDetailState> = failInitialForYouLoad(state, action)
