package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/** coordinate 페이징 로드를 시작한다. */
internal fun BrandDetailStateMachine.handleLoadCoordinate(
    action: BrandDetailAction.LoadCoordinate,
    state: State<BrandDetailState.Stable>,
): ChangedState<BrandDetailState> = startPaging(state, BrandDetailPagingType.Coordinate)
