/*
 * Rewrites each coordinate's favorite state from an observed set of favorite coordinate codes,
 * leaving coordinates whose update is still in progress untouched; a failed result changes
 * nothing.
 */
package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State
import com.melravel.libs.core.uiObject.TcFavoriteState

internal suspend fun State<BrandDetailState.Stable>.favoriteCoordinatesChange(
    result: Result<Set<String>>
): ChangedState<BrandDetailState> {
    result.exceptionOrNull()?.let {
        return noChange()
    }

    val favoriteCoordinateCodes = result.getOrThrow()

    return mutate { val currentState = this
        currentState.copyWith(
            brandDetail = currentState.brandDetail.withCoordinateInfos(
                currentState.brandDetail.coordinateInfos.map {
                    // Coordinates with a favorite update in flight keep their current state
                    if (it.favoriteState !is TcFavoriteState.Updating) {
                        // For example, with the set {c1}, TcFavoriteState.create makes coordinate
                        // c1 favorite and coordinate c2 not favorite.
                        it.copy(
                            favoriteState = TcFavoriteState.create(
                                it.coordinateCode,
                                favoriteCoordinateCodes.contains(it.coordinateCode)
                            )
                        )
                    } else {
                        it
                    }
                }
            )
        )
    }
}
