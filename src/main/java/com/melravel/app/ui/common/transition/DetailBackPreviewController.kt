/*
 * Tracks a back-preview layer as observable Compose state. warmPreview or prepareForCapture mounts
 * it hidden under a new generation, and revealPreview records the wish to show it.
 * markPreviewReady for the current generation then makes it visible once both the wish and
 * readiness are set, in either order. hidePreview unmounts it and clears readiness, while the
 * commit-hold flag is toggled separately.
 */
package com.melravel.app.ui.common.transition

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class DetailBackPreviewController {
    var isPreviewMounted by mutableStateOf(false)
        private set
    var isPreviewVisible by mutableStateOf(false)
        private set
    /**
     * Bumped on each warm or capture, so a ready signal from an earlier mount is dropped (e.g.
     * generation 3 arriving after a bump to 4).
     */
    var previewGeneration by mutableStateOf(0)
        private set

    private var isPreviewReady by mutableStateOf(false)
    private var shouldRevealWhenReady by mutableStateOf(false)
    var isCommitHoldVisible by mutableStateOf(false)
        private set

    fun warmPreview() {
        previewGeneration += 1
        isPreviewMounted = true
        isPreviewVisible = false
        isPreviewReady = false
        shouldRevealWhenReady = false
    }

    fun showPreview() {
        warmPreview()
        revealPreview()
    }

    fun revealPreview() {
        if (!isPreviewMounted) return
        shouldRevealWhenReady = true
        if (isPreviewReady) {
            isPreviewVisible = true
        }
    }

    fun markPreviewReady(generation: Int) {
        if (!isPreviewMounted || generation != previewGeneration) return
        isPreviewReady = true
        if (shouldRevealWhenReady) {
            isPreviewVisible = true
        }
    }

    fun hidePreview() {
        isPreviewMounted = false
        isPreviewVisible = false
        isPreviewReady = false
        shouldRevealWhenReady = false
    }

    fun beginCommitHold() {
        isCommitHoldVisible = true
    }

    fun clearCommitHold() {
        isCommitHoldVisible = false
    }

    fun prepareForCapture() {
        isPreviewMounted = true
        isPreviewVisible = false
        isPreviewReady = false
        shouldRevealWhenReady = false
        previewGeneration++
        isCommitHoldVisible = false
    }

    /**
     * Sets visibility directly and skips the readiness handshake.
     */
    fun previewOpened() {
        isPreviewVisible = true
    }

    /**
     * Unlike hidePreview, this leaves readiness and the reveal wish unchanged.
     */
    fun clearPreview() {
        isPreviewMounted = false
        isPreviewVisible = false
    }

    fun holdCommit() {
        isCommitHoldVisible = true
    }
}
