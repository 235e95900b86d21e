package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.freeletics.flowredux.dsl.State

/** 오류 상태에서 재시도하면 배지 수를 유지한 채 Loading으로 다시 전환한다. */
internal suspend fun retryReducer(
    retry: BrandDetailAction.Retry,
    state: State<BrandDetailState.Error>,
) = state.override {
    // Error still holds both badge counts; copying them keeps them across the retry.
    BrandDetailState.Loading(notificationBadgeCount = this.notificationBadgeCount, cartBadgeCount = this.cartBadgeCount)
}
