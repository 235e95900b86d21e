/*
 * Clears the search from a Loading state by switching to a default condition, updating brand
 * selection to match it, then entering Search.Loading.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinates

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCondition

internal class LoadingSearchReset {
    fun invoke(
        action: FindCoordinatesAction.Search.Reset,
        state: State<CoordinatesState.Stable.Loading>
    ): ChangedState<CoordinatesState> {
        return state.override {
            with(this) {
                // Built from the constructor's default arguments, so every filter the user had set
                // is dropped.
                val condition: MsCoordinateSearchCondition = MsCoordinateSearchCondition()

                // Brands are flagged against the default condition's brandCodes, so the selection
                // shown matches whatever the reset condition holds.
                val brands = brands.map { brand ->
                    brand.copy(
                        isSelected = condition.brandCodes.contains(brand.brandCode)
                    )
                }
                // Ranking tags are kept, while coordinates and total count are left behind.
                CoordinatesState.Stable.Search.Loading(condition, brands, rankingTags)

            }
        }
    }
}
