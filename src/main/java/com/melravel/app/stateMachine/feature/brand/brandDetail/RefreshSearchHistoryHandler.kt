/*
 * Adapts a RefreshSearchHistory action into a refreshSearchHistory call on the injected
 * BrandDetailStateMachine, forwarding only the state.
 */
package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.freeletics.flowredux.dsl.State

/**
 * [BrandDetailAction.RefreshSearchHistory] 를 처리하는 Handler.
 */
internal class RefreshSearchHistoryHandler(private val machine: BrandDetailStateMachine) {
    /**
     * The return type is inferred from refreshSearchHistory.
     */
    suspend operator fun invoke(action: BrandDetailAction.RefreshSearchHistory, state: State<BrandDetailState>) = machine.refreshSearchHistory(state)
}
