/*
 * Forwards an ApplyRefineSearchFilter action to the machine's applyRefineSearchFilter on the
 * current Stable state, passing the action's filters and its clearProductGroupContext flag
 * unchanged.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class ApplyRefineSearchFilterHandler(
    private val machine: SearchProductsResultStateMachine,
) : suspend (
    SearchProductsResultAction.ApplyRefineSearchFilter,
    State<SearchProductsResultState.Stable>,
) -> ChangedState<SearchProductsResultState> {
    /**
     * with(machine) brings the machine's extension into scope, and its ChangedState is returned as
     * is.
     */
    override suspend fun invoke(
        action: SearchProductsResultAction.ApplyRefineSearchFilter,
        state: State<SearchProductsResultState.Stable>,
    ): ChangedState<SearchProductsResultState> = with(machine) { state.applyRefineSearchFilter(
        filters = action.filters,
        clearProductGroupContext = action.clearProductGroupContext,
    ) }
}
