/*
 * While a search is loading, choosing a brand narrows the condition to that single brand and
 * switches to Canceling.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinates

import com.freeletics.flowredux.dsl.State

internal fun searchBrandOverride(
    action: FindCoordinatesAction.Search.Brand,
    state: State<CoordinatesState.Stable.Search.Loading>,
) = state.override {
    val condition = condition.copy(
        brands = listOf(action.brand),
        brandCodes = action.brand.brandCode.let { setOf(it) },
    )

    CoordinatesState.Stable.Search.Canceling(
        condition = condition,
        brands = brands.map { brand ->
            brand.copy(isSelected = condition.brandCodes.contains(brand.brandCode))
        },
        rankingTags = rankingTags,
    )
}
