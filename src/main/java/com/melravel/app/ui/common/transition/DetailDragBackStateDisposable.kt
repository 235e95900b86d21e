/*
 * Returned from a DisposableEffect, so leaving composition resets the given drag-back state.
 */
package com.melravel.app.ui.common.transition

import androidx.compose.runtime.DisposableEffectResult

internal class DetailDragBackStateDisposable(
    private val state: DetailDragBackState,
) : DisposableEffectResult {
    override fun dispose() {
        // dispose 시 드래그 상태 초기화
        state.reset()
    }
}
