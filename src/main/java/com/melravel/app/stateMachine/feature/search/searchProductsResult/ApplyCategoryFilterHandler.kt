/*
 * Applies a single category filter: on a Stable result, the action's categoryId is handed to the
 * machine, whose returned state change becomes this handler's result.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class ApplyCategoryFilterHandler(
    private val machine: SearchProductsResultStateMachine
) {
    suspend operator fun invoke(
        filter: SearchProductsResultAction.ApplyCategoryFilter,
        state: State<SearchProductsResultState.Stable>
    ): ChangedState<SearchProductsResultState> {
        return with(machine) { state.applyCategoryFilter(
            categoryId = filter.categoryId
        ) }
    }
}
