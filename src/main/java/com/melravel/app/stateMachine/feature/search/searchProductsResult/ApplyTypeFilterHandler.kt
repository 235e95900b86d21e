/*
 * Forwards an ApplyTypeFilter action to the machine's applyTypeFilter on the current Stable state,
 * passing only the action's typeId.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class ApplyTypeFilterHandler(
    private val machine: SearchProductsResultStateMachine,
) : suspend (
    SearchProductsResultAction.ApplyTypeFilter,
    State<SearchProductsResultState.Stable>,
) -> ChangedState<SearchProductsResultState> {
    /**
     * The handler adds no checks of its own; the ChangedState comes straight from applyTypeFilter.
     */
    override suspend fun invoke(
        action: SearchProductsResultAction.ApplyTypeFilter,
        state: State<SearchProductsResultState.Stable>,
    ): ChangedState<SearchProductsResultState> = with(machine) { state.applyTypeFilter(
        typeId = action.typeId,
    ) }
}
