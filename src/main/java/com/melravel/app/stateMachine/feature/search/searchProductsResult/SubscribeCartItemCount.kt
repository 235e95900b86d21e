package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/**
 * 장바구니 아이템 개수를 구독하는 함수
 *
 * @param result - 장바구니 아이템 개수를 담고 있는 결과
 * @param state - 장바구니 아이템 개수를 상태에 반영
 */
internal suspend fun subscribeCartItemCount(
    result: Result<Int>,
    state: State<SearchProductsResultState.Stable>
): ChangedState<SearchProductsResultState> {
    // A failed result leaves the state unchanged, so the previously shown cartItemCount stays
    // instead of being reset to zero.
    if (result.exceptionOrNull() != null) return state.noChange()
    val cartItemCount = result.getOrThrow()
    return state.mutate { copyWith(cartBadgeCount = cartItemCount) }
}
