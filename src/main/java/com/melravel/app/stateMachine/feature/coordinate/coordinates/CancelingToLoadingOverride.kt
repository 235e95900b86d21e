/*
 * Moves a search from Canceling back to Loading, carrying its condition, brands and ranking tags
 * over unchanged.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinates

import com.freeletics.flowredux.dsl.State

internal fun cancelingToLoadingOverride(
    state: State<CoordinatesState.Stable.Search.Canceling>,
) = state.override {
    CoordinatesState.Stable.Search.Loading(
        condition = condition,
        brands = brands,
        rankingTags = rankingTags,
    )
}
