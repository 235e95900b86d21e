package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.freeletics.flowredux.dsl.State

/** Paging 상태에서 다음 페이지를 불러온다. */
internal suspend fun loadMoreReducer(
    machine: BrandDetailStateMachine,
    state: State<BrandDetailState.Stable.Paging>,
) = machine.loadMore(state)
