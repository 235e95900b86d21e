package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/** 브랜드 즐겨찾기 상태를 다시 반영한다. */
internal suspend fun BrandDetailStateMachine.handleRefreshBrandFavoriteState(
    action: BrandDetailAction.RefreshBrandFavoriteState,
    state: State<BrandDetailState.Stable>,
): ChangedState<BrandDetailState> = refreshBrandFavoriteState(state)
