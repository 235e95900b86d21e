/*
 * Stores a new refine filter selection in the Stable state without starting a search. When the
 * action asks, it first strips the product group context from the machine's current search
 * condition.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class UpdateRefineSearchSelectionHandler(
    private val machine: SearchProductsResultStateMachine,
) : suspend (
    SearchProductsResultAction.UpdateRefineSearchSelection,
    State<SearchProductsResultState.Stable>,
) -> ChangedState<SearchProductsResultState> {
    override suspend fun invoke(
        action: SearchProductsResultAction.UpdateRefineSearchSelection,
        state: State<SearchProductsResultState.Stable>,
    ): ChangedState<SearchProductsResultState> {
        if (action.clearProductGroupContext) {
            // If there is no current condition, the ?. call yields null, and null is written back.
            val cleared = machine.currentSearchCondition?.clearedProductGroupContext()
            machine.currentSearchCondition = cleared
        }
        // Only selectedRefineFilters is passed to copyWith. The condition change above lives on
        // the machine, not in this state.
        return state.override {
            state.snapshot.copyWith(
                selectedRefineFilters = action.filters,
            )
        }
    }
}
