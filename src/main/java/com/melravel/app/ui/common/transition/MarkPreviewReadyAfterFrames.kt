/*
 * Marks a preview generation ready two frames later; the controller ignores stale generations.
 */
package com.melravel.app.ui.common.transition

import androidx.compose.runtime.withFrameNanos

private suspend fun markPreviewReadyAfterFrames(
    previewController: DetailBackPreviewController,
    generation: Int,
) {
    withFrameNanos { }
    withFrameNanos { }
    previewController.markPreviewReady(generation)
}
