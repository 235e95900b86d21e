/*
 * Claims a downward drag that starts inside the state's anchor rect and passes it to
 * DetailDragBackState, reading the Initial pass so it acts before child handlers. Horizontal
 * movement past touch slop exits; once dragging, each move is forwarded and consumed, lifting the
 * finger calls release, and a lost pointer calls reset.
 */
package com.melravel.app.ui.common.transition

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.positionChanged
import kotlin.math.abs

internal suspend fun AwaitPointerEventScope.awaitDragBackGesture(
    state: DetailDragBackState,
) {
    val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
    if (!state.canStart()) return

    val anchorRect = state.anchorRectOrNull() ?: return
    if (!anchorRect.contains(down.position)) return

    var dragging = false
    val touchSlop = viewConfiguration.touchSlop

    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Initial)
        // Null means the tracked pointer is no longer in the event.
        val change = event.changes.firstOrNull { it.id == down.id } ?: break
        if (!change.pressed) {
            if (dragging) {
                state.release()
            }
            return
        }

        val delta = change.position - down.position
        val verticalAmount = abs(delta.y)
        val horizontalAmount = abs(delta.x)

        // Example with slop 8: delta (3, 12) starts a drag, (12, 3) returns, and (0, -20) keeps
        // waiting, because upward travel never starts one.
        if (!dragging) {
            // 수직 드래그
            if (delta.y > touchSlop && delta.y > horizontalAmount) {
                dragging = true
                state.startDrag(down.position)
            } else if (horizontalAmount > touchSlop && horizontalAmount >= verticalAmount) {
                return
            }
        }

        if (dragging && change.positionChanged()) {
            state.updateDrag(change.positionChange())
            change.consume()
        }
    }

    if (dragging) {
        state.reset()
    }
}
