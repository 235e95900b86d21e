/*
 * Builds a remembered click callback that optionally fires a medium haptic pulse and then runs the
 * caller's latest onClick.
 */
package com.melravel.app.ui.common.button.favorite

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import com.melravel.app.util.haptic.LocalHapticController

/**
 * お気に入りボタン用のタップハンドラーを生成するComposable。
 *
 * ハプティクス制御とクリック処理の呼び出しを共通化。
 *
 * @param onClick クリック時に実行する処理
 * @param haptics ハプティクスを有効にするかどうか
 * @return クリックハンドラー
 */
@Composable
fun rememberFavoriteClickHandler(
    onClick: () -> Unit,
    haptics: Boolean = true,
): () -> Unit {
    val haptic = LocalHapticController.current
    // onClickの参照が変わっても、クロージャ内で最新を参照できるようにする
    val currentOnClick by rememberUpdatedState(onClick)

    // The lambda is rebuilt only when the haptic controller or the haptics flag changes; a new
    // onClick is picked up through currentOnClick instead.
    return remember(haptic, haptics) {
        {
            if (haptics) {
                // runCatching swallows any exception from the haptic call, so the click still
                // runs.
                runCatching { haptic.triggerMedium() }
            }
            currentOnClick()
        }
    }
}
