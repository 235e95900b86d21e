/*
 * Forwards the Idle-state top-info load to the shared state machine, so the caller can invoke this
 * object as a suspending function.
 */
package com.melravel.app.stateMachine.feature.search.searchKeyword

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class IdleSearchTopInfoLoader(
    private val machine: SearchProductsTopStateMachine,
) {
    suspend operator fun invoke(state: State<SearchKeywordState.Idle>): ChangedState<SearchKeywordState> =
        machine.loadSearchTopInfoFromIdle(state)
}
