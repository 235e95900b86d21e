/*
 * Applies one emission of the favorite coordinate code set to a stable weather page state. Every
 * coordinate outside a toggle is given a favorite state rebuilt from whether its code is in the
 * set. A coordinate missing from the set becomes not favorite, even if it was favorite before.
 */
package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State
import com.melravel.app.stateMachine.feature.weather.weatherPage.WeatherPageState.Stable
import com.melravel.libs.core.uiObject.TcFavoriteState

/**
 * お気に入り購読結果で各地点の `favoriteState` を同期する。
 * 更新中の地点はそのまま残し、購読に失敗した場合は状態を変更しない。
 *
 * @param result 最新のお気に入り購読 Result。
 * @return 地点のお気に入り状態を更新した状態変更。
 */
internal suspend fun State<Stable>.subscribeFavoriteCoordinates(
    result: Result<Set<String>>,
): ChangedState<out WeatherPageState> {
    if (result.isFailure) {
        return noChange()
    }

    val coordinateCodes = result.getOrThrow()
    return mutate {
        copyWith(
            payload.copy(
                coordinates = coordinates.map { coordinate ->
                    if (coordinate.favoriteState is TcFavoriteState.Updating) {
                        coordinate
                    } else {
                        // Example: with the set {"A"}, coordinate "A" gets a state created with
                        // true and coordinate "B" one created with false.
                        coordinate.copy(
                            favoriteState = TcFavoriteState.create(
                                coordinate.coordinateCode,
                                coordinate.coordinateCode in coordinateCodes,
                            ),
                        )
                    }
                },
            ),
        )
    }
}
