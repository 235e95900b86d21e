package com.melravel.app.stateMachine.feature.coordinate.coordinates

import com.freeletics.flowredux.dsl.State
import com.melravel.libs.core.uiObject.TcFavoriteState

internal fun subscribeFavoriteCoordinates(
    result: Result<Set<String>>,
    state: State<CoordinatesState.Stable>
) = if (result.isSuccess) {
    // getOrThrow cannot throw here because isSuccess was checked first.
    val response = result.getOrThrow()

    state.mutate {
        // 즐겨찾기 상태인 코드 세트에 따라 각 아이템의 즐겨찾기 상태를 업데이트 함
        // 단, 즐겨찾기 상태 업데이트 중(Updating)인 아이템은 상태를 유지함
        val new = coordinates.map { coordinate ->
            if (coordinate.favoriteState is TcFavoriteState.Updating) {
                coordinate
            } else {
                // Codes missing from the set become non-favorite, so an empty set clears every
                // item that is not Updating.
                coordinate.copy(
                    favoriteState = TcFavoriteState.create(
                        coordinate.coordinateCode,
                        response.contains(coordinate.coordinateCode)
                    )
                )
            }
        }

        copyWith(coordinates = new)
    }
} else {
    // A failed result keeps the current favorite states unchanged.
    state.noChange()
}
