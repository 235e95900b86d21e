/*
 * Enumerates the stages a detail drag-back gesture moves through.
 */
package com.melravel.app.ui.common.transition

enum class DetailDragBackPhase {

    Idle,
    Dragging,
    Committing,
}
