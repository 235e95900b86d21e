/*
 * Handles an AddBrandFilter action on a Stable result by starting the machine's brand-filtered
 * search.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class AddBrandFilterHandler(
    private val machine: SearchProductsResultStateMachine
) {
    suspend operator fun invoke(
        filter: SearchProductsResultAction.AddBrandFilter,
        state: State<SearchProductsResultState.Stable>
    ): ChangedState<SearchProductsResultState> {
        // with(machine) brings the machine's member extension on State into scope, and the
        // action's brandName is passed as the brandId argument.
        return with(machine) { state.searchWithBrandFilter(
            brandId = filter.brandName
        ) }
    }
}
