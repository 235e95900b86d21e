package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/** ForYou 탭의 초기 로드를 시작한다. */
internal fun BrandDetailStateMachine.handleLoadInitialForYou(
    action: BrandDetailAction.LoadInitialForYou,
    state: State<BrandDetailState.Stable>,
): ChangedState<BrandDetailState> = startInitialForYouLoad(state)
