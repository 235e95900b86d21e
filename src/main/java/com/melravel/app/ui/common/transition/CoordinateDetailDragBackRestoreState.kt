/*
 * Wraps a CoordinateDetailDragBackRestoreGate and can only be constructed within this module.
 */
package com.melravel.app.ui.common.transition

class CoordinateDetailDragBackRestoreState internal constructor(
    internal val gate: CoordinateDetailDragBackRestoreGate,
)
