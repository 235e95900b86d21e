package com.melravel.app.ui.common.transition

/**
 * Three exclusive phases of a drag-back gesture, in declaration order.
 */
private enum class DetailDragBackPhase {

    Idle,
    Dragging,
    Committing,
}
