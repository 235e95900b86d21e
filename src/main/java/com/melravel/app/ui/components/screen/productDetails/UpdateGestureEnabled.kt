/*
 * Applies a scroll-top flag to the drag-back gesture setting.
 */
package com.melravel.app.ui.components.screen.productDetails

import com.melravel.app.ui.common.transition.DetailDragBackState

/**
 * 드래그백 제스처 활성/비활성 반영.
 */
internal class UpdateGestureEnabled(
    private val dragBackState: DetailDragBackState,
    private val isAtScrollTop: Boolean,
) : () -> Unit {
    override fun invoke() {
        // isAtScrollTop is captured at construction, so each call repeats that value.
        dragBackState.updateGestureEnabled(isAtScrollTop)
    }
}
