/*
 * Removes a brand filter from a Stable result by passing the action's brandName to the machine's
 * removeBrandFilter and returning the state change it builds.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class RemoveCurrentBrandHandler(
    private val machine: SearchProductsResultStateMachine
) {
    suspend operator fun invoke(
        brand: SearchProductsResultAction.RemoveCurrentBrand,
        state: State<SearchProductsResultState.Stable>
    ): ChangedState<SearchProductsResultState> {
        return with(machine) { state.removeBrandFilter(
            brandName = brand.brandName
        ) }
    }
}
