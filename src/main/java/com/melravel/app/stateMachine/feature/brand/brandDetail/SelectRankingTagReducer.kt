package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.freeletics.flowredux.dsl.State

/** Stable 상태에서 선택한 태그로 랭킹 상품을 다시 조회한다. */
internal suspend fun selectRankingTagReducer(
    machine: BrandDetailStateMachine,
    tag: BrandDetailAction.SelectRankingTag,
    state: State<BrandDetailState.Stable>,
) = machine.fetchRankingProducts(state = state, action = tag)
