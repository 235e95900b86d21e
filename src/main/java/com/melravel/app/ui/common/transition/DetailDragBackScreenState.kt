/*
 * Pairs a drag-back state with an optional overlay image URL.
 */
package com.melravel.app.ui.common.transition

class DetailDragBackScreenState internal constructor(
    val dragBackState: DetailDragBackState,
    val overlayImageUrl: String?,
)
