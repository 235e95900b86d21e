/*
 * Callback that triggers the drag-back button commit with the current scroll offset.
 */
package com.melravel.app.ui.components.screen.productDetails

import androidx.compose.foundation.ScrollState
import com.melravel.app.ui.common.transition.DetailDragBackState

/**
 * 드래그백 버튼 commit 트리거 (현재 스크롤 위치 전달).
 */
internal class TriggerDragBackCommit(
    private val dragBackState: DetailDragBackState,
    private val scrollState: ScrollState,
) : () -> Unit {
    override fun invoke() {
        // Reads the scroll offset at call time, converting Int to Float.
        dragBackState.triggerButtonCommit(scrollState.value.toFloat())
    }
}
