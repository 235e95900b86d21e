package com.melravel.libs.ui.component.sheet.base

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.DraggableState

// Drag deltas are turned into a fraction of the screen size before they reach the sheet state.
internal fun tcSheetDraggable(
    screenSize: Float,
    state: TcSheetState,
): DraggableState = object : DraggableState {
    private val dragScope = object : DragScope {
        // Raw and scoped deltas are scaled alike, so 100 px on a 1000 px screen slides the sheet
        // by 0.1.
        override fun dragBy(pixels: Float) { state.slideBy(pixels / screenSize) }
    }

    override suspend fun drag(
        dragPriority: MutatePriority,
        block: suspend DragScope.() -> Unit,
    ) = state.drag(dragPriority) { block(dragScope) }

    override fun dispatchRawDelta(delta: Float) { state.slideBy(delta / screenSize) }
}
