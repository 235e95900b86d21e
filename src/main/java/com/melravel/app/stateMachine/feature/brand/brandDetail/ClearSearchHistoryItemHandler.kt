/*
 * Adapts a ClearSearchHistoryItem action into a call on the injected BrandDetailStateMachine,
 * passing the action's keyword along with the state.
 */
package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.freeletics.flowredux.dsl.State

/**
 * [BrandDetailAction.ClearSearchHistoryItem] 을 처리하는 Handler.
 */
internal class ClearSearchHistoryItemHandler(private val machine: BrandDetailStateMachine) {
    /**
     * The return type is inferred from clearSearchHistoryItem.
     */
    suspend operator fun invoke(action: BrandDetailAction.ClearSearchHistoryItem, state: State<BrandDetailState>) = machine.clearSearchHistoryItem(state, action.keyword)
}
