/*
 * Forwards an ApplyBrandFilter action from a Stable result to the machine's applyBrandFilter,
 * copying each of the action's four filter fields into it.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class ApplyBrandFilterHandler(
    private val machine: SearchProductsResultStateMachine
) {
    suspend operator fun invoke(
        filter: SearchProductsResultAction.ApplyBrandFilter,
        state: State<SearchProductsResultState.Stable>
    ): ChangedState<SearchProductsResultState> {
        // The arguments are named, so each action field stays matched to its parameter even if
        // either signature is reordered.
        return with(machine) { state.applyBrandFilter(
            brandIds = filter.brandIds,
            selectedTypeId = filter.selectedTypeId,
            brandSearchKind = filter.brandSearchKind,
            beautyBrandCodes = filter.beautyBrandCodes
        ) }
    }
}
