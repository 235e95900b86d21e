/*
 * Refreshes search history for a Stable result; no field of the action is read, so the handler
 * only calls the machine's refreshSearchHistory on the current state.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class RefreshSearchHistoryHandler(
    private val machine: SearchProductsResultStateMachine
) {
    suspend operator fun invoke(
        history: SearchProductsResultAction.RefreshSearchHistory,
        state: State<SearchProductsResultState.Stable>
    ): ChangedState<SearchProductsResultState> {
        return with(machine) { state.refreshSearchHistory() }
    }
}
