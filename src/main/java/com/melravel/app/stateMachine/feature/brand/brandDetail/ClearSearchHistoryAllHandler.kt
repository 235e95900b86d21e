/*
 * Adapts a ClearSearchHistoryAll action into a clearSearchHistoryAll call on the injected
 * BrandDetailStateMachine, forwarding only the state.
 */
package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.freeletics.flowredux.dsl.State

/**
 * [BrandDetailAction.ClearSearchHistoryAll] 을 처리하는 Handler.
 */
internal class ClearSearchHistoryAllHandler(
    private val machine: BrandDetailStateMachine
) {
    /**
     * The return type is whatever clearSearchHistoryAll returns.
     */
    suspend operator fun invoke(
        action: BrandDetailAction.ClearSearchHistoryAll,
        state: State<BrandDetailState>
    ) = machine.clearSearchHistoryAll(state)
}
