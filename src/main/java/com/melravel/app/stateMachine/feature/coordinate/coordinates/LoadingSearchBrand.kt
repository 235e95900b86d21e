/*
 * Starts a search for one chosen brand from a Loading state: it narrows the condition, updates
 * which brands are selected and moves to Search.Loading.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinates

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class LoadingSearchBrand {
    fun invoke(
        action: FindCoordinatesAction.Search.Brand,
        state:  State<CoordinatesState.Stable.Loading>
    ): ChangedState<CoordinatesState> {
        return state.override {
            with(this) {
                // Replaces any earlier brand filter with just the chosen brand, so brandCodes
                // holds exactly one code.
                val condition = condition.copy(
                    brandCodes = setOf(action.brand.brandCode),
                    brands = listOf(action.brand)
                )
                // Reads the new condition, which shadows the old one; for example, choosing code A
                // leaves only brands with code A selected.
                val brands = brands.map { brand ->
                    brand.copy(
                        isSelected = condition.brandCodes.contains(brand.brandCode)
                    )
                }
                // Coordinates and total count are not carried into the search state.
                CoordinatesState.Stable.Search.Loading(condition, brands, rankingTags)

            }
        }
    }
}
