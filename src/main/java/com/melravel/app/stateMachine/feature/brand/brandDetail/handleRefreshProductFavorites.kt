package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/** 상품 즐겨찾기 표시 상태를 갱신한다. */
internal suspend fun BrandDetailStateMachine.handleRefreshProductFavorites(
    action: BrandDetailAction.RefreshProductFavorites,
    state: State<BrandDetailState.Stable>,
): ChangedState<BrandDetailState> = refreshProductFavorites(state)
