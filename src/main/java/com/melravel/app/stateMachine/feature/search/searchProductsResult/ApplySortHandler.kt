/*
 * Forwards an ApplySort action to the machine's applySort on the current Stable state, passing
 * only the action's sortKey.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class ApplySortHandler(
    private val machine: SearchProductsResultStateMachine,
) : suspend (
    SearchProductsResultAction.ApplySort,
    State<SearchProductsResultState.Stable>,
) -> ChangedState<SearchProductsResultState> {
    /**
     * with(machine) is needed because applySort is called on the state inside the machine's scope.
     */
    override suspend fun invoke(
        action: SearchProductsResultAction.ApplySort,
        state: State<SearchProductsResultState.Stable>,
    ): ChangedState<SearchProductsResultState> = with(machine) { state.applySort(
        sortKey = action.sortKey,
    ) }
}
