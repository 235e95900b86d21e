/*
 * Adapts a CacheSearchHistory action into a call on the injected BrandDetailStateMachine, passing
 * only the action's keyword along with the state.
 */
package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.freeletics.flowredux.dsl.State

/**
 * [BrandDetailAction.CacheSearchHistory] 를 처리하는 Handler.
 */
internal class CacheSearchHistoryHandler(
    private val machine: BrandDetailStateMachine
) {
    /**
     * The return type is inferred from cacheSearchHistory.
     */
    suspend operator fun invoke(
        action: BrandDetailAction.CacheSearchHistory,
        state: State<BrandDetailState>
    ) = machine.cacheSearchHistory(state, action.keyword)
}
