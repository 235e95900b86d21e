/*
 * Removes a category filter from a Stable result: the action's categoryName goes to the machine's
 * removeCategoryFilter, whose state change is returned unchanged.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class RemoveCurrentCategoryHandler(
    private val machine: SearchProductsResultStateMachine
) {
    suspend operator fun invoke(
        category: SearchProductsResultAction.RemoveCurrentCategory,
        state: State<SearchProductsResultState.Stable>
    ): ChangedState<SearchProductsResultState> {
        return with(machine) { state.removeCategoryFilter(
            categoryName = category.categoryName
        ) }
    }
}
