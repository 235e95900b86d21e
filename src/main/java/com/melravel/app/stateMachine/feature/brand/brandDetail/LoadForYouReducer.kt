package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.freeletics.flowredux.dsl.State

/** For You 목록을 불러오거나 초기 로드를 시작한다. */
internal suspend fun loadForYouReducer(
    machine: BrandDetailStateMachine,
    you: BrandDetailAction.LoadForYou,
    state: State<BrandDetailState.Stable>,
) = machine.loadForYouOrStartInitial(state)
