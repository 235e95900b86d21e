package com.melravel.app.ui.common.animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember

/**
 * 즐겨찾기 애니메이션 상태 생성
 *
 * @param isFavorite 즐겨찾기 상태
 * @return FavoriteAnimationState 애니메이션 상태
 */
@Composable
fun rememberFavoriteAnimationState(
    isFavorite: Boolean,
): FavoriteAnimationState {
    // remember keeps one state across recompositions, so a tap flag set before the change survives
    // until the effect reads it.
    val state = remember {
        FavoriteAnimationState()
    }
    // Keyed on isFavorite, so the effect runs on first composition and after each change of the
    // value.
    LaunchedEffect(isFavorite) {
        state.handleFavoriteChanged(
            isFavorite = isFavorite,
        )
    }

    return state
}
