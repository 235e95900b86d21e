package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/** ForYou 상품 탭을 기록하는 사이드이펙트를 실행한다. */
internal suspend fun BrandDetailStateMachine.handleTrackForYouProductTap(
    action: BrandDetailAction.TrackForYouProductTap,
    state: State<BrandDetailState.Stable>,
): ChangedState<BrandDetailState> = trackForYouProductTap(state, action.productId)
