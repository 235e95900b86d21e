package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.freeletics.flowredux.dsl.State

/** 신상품 목록의 페이징을 시작한다. */
internal suspend fun loadNewArrivalReducer(
    machine: BrandDetailStateMachine,
    arrival: BrandDetailAction.LoadNewArrival,
    state: State<BrandDetailState.Stable>,
) = machine.startPaging(state = state, pagingType = BrandDetailPagingType.NewArrival)
