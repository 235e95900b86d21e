/*
 * Reconciles the displayed favorite coordinates with a newly received set of favorite codes. The
 * check for new codes reads the snapshot, while the per-item update runs inside mutate on the
 * current Stable state.
 */
package com.melravel.app.ui.components.screen.myFavorite.coordinate

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.growthVerse.favorite.uiObject.FavoriteCoordinateTop
import com.melravel.libs.core.uiObject.TcFavoriteState

/**
 * お気に入り済みコーデコード一覧を受け取り、表示中にないコーデがあればリフレッシュし、
 * なければ各コーデのお気に入り状態を更新する。
 * 取得に失敗した場合は状態を変更しない。
 */
private suspend fun State<MyFavoriteCoordinateState.Stable>.subscribeFavoriteCoordinate(
    result: Result<Set<String>>,
): ChangedState<MyFavoriteCoordinateState> {
    val exception = result.exceptionOrNull()
    if (exception != null) return noChange()

    val favoriteCodes = result.getOrThrow()

    // Codes currently shown, collected into a set for membership checks.
    val currentCodes = snapshot.favoriteCoordinateTop.coordinates
        .map { it.coordinateCode }
        .toSet()

    // 新たに増えたコーデが1つでもあればリフレッシュする
    if (favoriteCodes.any { it !in currentCodes }) {
        // With shown codes {A, B} and received {B, C}, C is new, so a refresh starts. Codes that
        // were only removed, or an empty received set, never take this branch.
        return override {
            MyFavoriteCoordinateState.Stable.Refreshing(
                favoriteCoordinateTop = favoriteCoordinateTop,
            )
        }
    }

    return mutate {
        val currentStable = this
        currentStable.copyWith(
            currentStable.favoriteCoordinateTop.copy(
                coordinates = currentStable.favoriteCoordinateTop.coordinates.map {
                    // An item whose favorite toggle is still in progress is kept as is, so the
                    // received set cannot overwrite that pending change.
                    if (it.favoriteState is TcFavoriteState.Updating) return@map it
                    // With received {B}, item A gets a state created with false and B with true.
                    // Items are never added or removed here; only their favorite state changes.
                    it.copy(
                        favoriteState = TcFavoriteState.create(
                            it.coordinateCode,
                            it.coordinateCode in favoriteCodes,
                        ),
                    )
                },
            ),
        )
    }
}
