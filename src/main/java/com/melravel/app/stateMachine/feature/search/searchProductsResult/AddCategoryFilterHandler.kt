/*
 * Handles an AddCategoryFilter action on a Stable result by starting the machine's
 * category-filtered search with the action's category name.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class AddCategoryFilterHandler(
    private val machine: SearchProductsResultStateMachine
) {
    suspend operator fun invoke(
        filter: SearchProductsResultAction.AddCategoryFilter,
        state: State<SearchProductsResultState.Stable>
    ): ChangedState<SearchProductsResultState> {
        // The machine is made the receiver so its extension on State resolves, and the
        // ChangedState it builds is returned as is.
        return with(machine) { state.searchWithCategoryFilter(
            categoryId = filter.categoryName
        ) }
    }
}
