/*
 * Runs a drag-down-to-go-back gesture on a detail screen and the commit animation that follows,
 * keeping its state in Compose snapshot state so readers recompose. The phase moves from Idle to
 * Dragging to Committing: startDrag freezes the anchor and content rects, updateDrag adds up the
 * offset, and release either commits or resets. The button path calls triggerButtonCommit and then
 * startButtonCommit. Each commit raises commitRequestId, and the step methods ignore any id but
 * the current one. Getters turn the downward offset into alpha, scale, pivot and overlay rects.
 */
package com.melravel.app.ui.common.transition

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.TransformOrigin
import kotlin.math.max

class DetailDragBackState(
    private val previewController: DetailBackPreviewController?,
    private val commitThresholdPx: Float,
    private val fadeThresholdPx: Float,
    private val shrinkMultiplier: Float,
    private val onCommitBack: () -> Unit,
) {
    private var phase by mutableStateOf(DetailDragBackPhase.Idle)
    private var isGestureEnabled by mutableStateOf(true)

    /**
     * contentRect tracks the latest layout, while activeContentRect is the copy frozen for the
     * current gesture. Getters prefer the frozen copy and fall back to the live one.
     */
    private var contentRect by mutableStateOf<Rect?>(null)
    private var activeContentRect by mutableStateOf<Rect?>(null)

    private var anchorRect by mutableStateOf<Rect?>(null)
    private var activeAnchorRect by mutableStateOf<Rect?>(null)

    private var dragOffsetFromStart by mutableStateOf(Offset.Zero)
    private var dragStartPointerInRoot by mutableStateOf(Offset.Zero)

    /**
     * commitRequestId counts commits, and handledCommitRequestId records the last one passed to
     * onCommitBack, so each commit fires the callback at most once.
     */
    private var commitRequestId by mutableStateOf(0)
    private var handledCommitRequestId by mutableStateOf(0)

    private var isCommitImageVisible by mutableStateOf(false)
    private var isFloatingImageVisible by mutableStateOf(false)
    private var pendingButtonCommit by mutableStateOf(false)

    fun updateContentBounds(rect: Rect) {
        // While a gesture or commit runs, layout updates are dropped so the contentRect fallback
        // cannot shift mid-animation.
        if (phase != DetailDragBackPhase.Idle) return
        contentRect = rect
    }

    fun updateAnchor(rect: Rect) {
        anchorRect = rect
    }

    fun updateGestureEnabled(enabled: Boolean) {
        isGestureEnabled = enabled
    }

    fun startDrag(pointerInRoot: Offset) {
        // Without a known anchor the phase stays Idle, so the later updateDrag and release calls
        // do nothing.
        val currentAnchorRect = anchorRect ?: return

        activeAnchorRect = currentAnchorRect
        activeContentRect = contentRect
        dragStartPointerInRoot = pointerInRoot
        dragOffsetFromStart = Offset.Zero
        isFloatingImageVisible = true
        phase = DetailDragBackPhase.Dragging
        previewController?.warmPreview()
    }

    fun updateDrag(delta: Offset) {
        if (phase != DetailDragBackPhase.Dragging) return

        dragOffsetFromStart += delta
        previewController?.revealPreview()
    }

    fun release() {
        if (phase != DetailDragBackPhase.Dragging) return

        // For example, with commitThresholdPx 200, a drag of 250 down commits. A drag of 300 up
        // gives downPx 0 and resets.
        if (downPx >= commitThresholdPx) {
            phase = DetailDragBackPhase.Committing
            // The commit image stays hidden until prepareCommitImage is called with the new id.
            isCommitImageVisible = false
            commitRequestId++
        } else {
            reset()
        }
    }

    /**
     * Returns to Idle and clears the gesture state. Both request counters are left alone, so ids
     * keep rising across gestures and an old id can never match again.
     */
    fun reset() {
        phase = DetailDragBackPhase.Idle
        activeContentRect = null
        activeAnchorRect = null
        dragOffsetFromStart = Offset.Zero
        isCommitImageVisible = false
        isFloatingImageVisible = false
        previewController?.hidePreview()
        pendingButtonCommit = false
    }

    fun triggerButtonCommit(scrollOffsetY: Float = 0f) {
        val currentContentRect = contentRect
        val currentAnchorRect = anchorRect

        if (phase != DetailDragBackPhase.Idle) return

        activeContentRect = currentContentRect
        activeAnchorRect = currentAnchorRect?.let { anchor ->
            if (scrollOffsetY != 0f) {
                Rect(
                    anchor.left,
                    anchor.top - scrollOffsetY,
                    anchor.right,
                    anchor.bottom - scrollOffsetY,
                )
            } else {
                anchor
            }
        }
        dragOffsetFromStart = Offset.Zero
        isCommitImageVisible = false
        isFloatingImageVisible = false
        // The phase stays Idle here. Only startButtonCommit enters Committing, so the two calls
        // must come in that order.
        pendingButtonCommit = true
    }

    fun startButtonCommit() {
        if (!pendingButtonCommit) return

        pendingButtonCommit = false
        phase = DetailDragBackPhase.Committing
        commitRequestId++
    }

    /**
     * Returns an id only while committing and before that id has been dispatched. After
     * dispatchCommitBack it returns null again.
     */
    fun commitRequestIdOrNull(): Int? {
        if (phase != DetailDragBackPhase.Committing) return null
        if (commitRequestId == handledCommitRequestId) return null
        return commitRequestId
    }

    fun dispatchCommitBack(requestId: Int) {
        if (phase != DetailDragBackPhase.Committing) return
        // A stale id from an earlier commit, or a repeated dispatch of the same id, is ignored.
        if (requestId != commitRequestId) return
        if (requestId == handledCommitRequestId) return

        handledCommitRequestId = requestId
        onCommitBack()
    }

    /**
     * Like the other step methods below, this acts only during Committing and only for the current
     * id, so late callbacks from an earlier commit are dropped.
     */
    fun hidePreviewForCommit(requestId: Int) {
        if (phase != DetailDragBackPhase.Committing) return
        if (requestId != commitRequestId) return

        previewController?.hidePreview()
    }

    fun prepareCommitImage(requestId: Int) {
        if (phase != DetailDragBackPhase.Committing) return
        if (requestId != commitRequestId) return

        isCommitImageVisible = true
    }

    fun beginCommitHold(requestId: Int) {
        if (phase != DetailDragBackPhase.Committing) return
        if (requestId != commitRequestId) return

        previewController?.beginCommitHold()
    }

    fun finishFloatingImageHandoff(requestId: Int) {
        if (phase != DetailDragBackPhase.Committing) return
        if (requestId != commitRequestId) return

        isFloatingImageVisible = false
    }

    fun isActive(): Boolean = phase != DetailDragBackPhase.Idle

    fun isDragging(): Boolean = phase == DetailDragBackPhase.Dragging

    fun isCommitting(): Boolean = phase == DetailDragBackPhase.Committing

    fun isPendingButtonCommit(): Boolean = pendingButtonCommit

    /**
     * A gesture can begin only from Idle, with an anchor known and gestures enabled.
     */
    fun canStart(): Boolean = phase == DetailDragBackPhase.Idle && anchorRect != null && isGestureEnabled

    val shouldRenderCommitImage: Boolean
        get() = phase == DetailDragBackPhase.Committing && isCommitImageVisible

    val shouldRenderFloatingImage: Boolean
        get() = phase != DetailDragBackPhase.Idle && isFloatingImageVisible

    /**
     * With fadeThresholdPx 300, a drag of 150 down gives an alpha of 0.5, and any drag of 300 or
     * more gives 0.
     */
    val contentAlpha: Float
        get() = 1f - fadeProgress

    val contentTranslationOffset: Offset
        get() = if (phase == DetailDragBackPhase.Idle) Offset.Zero else dragOffsetFromStart

    val contentScale: Float
        get() {
            val bounds = activeAnchorRect ?: anchorRect ?: return 1f
            // For example, an anchor 300 wide with shrinkMultiplier 0.5 and downPx 100 shrinks by
            // 50, giving 250/300 ≈ 0.83. The result never drops below 0.6.
            val shrink = downPx * shrinkMultiplier
            val targetWidth = (bounds.width - shrink).coerceAtLeast(1f)
            return (targetWidth / bounds.width).coerceIn(0.6f, 1f)
        }

    // Pivot at the point where the drag started, relative to the content bounds.
    val contentTransformOrigin: TransformOrigin
        get() {
            // For example, a pointer at (150, 400) over bounds with left 0, top 200 and a size of
            // 300×800 gives a pivot of (0.5, 0.25). Points outside the bounds are clamped to the
            // edges.
            val bounds = activeContentRect ?: contentRect ?: return TransformOrigin.Center
            if (bounds.width <= 0f || bounds.height <= 0f) return TransformOrigin.Center
            return TransformOrigin(
                pivotFractionX = ((dragStartPointerInRoot.x - bounds.left) / bounds.width).coerceIn(0f, 1f),
                pivotFractionY = ((dragStartPointerInRoot.y - bounds.top) / bounds.height).coerceIn(0f, 1f),
            )
        }

    val commitAnimationKey: Int
        get() = commitRequestId

    val floatingImageRect: Rect?
        get() {
            // There is no floating image while Idle. In the other phases it tracks the same scale
            // and translation as the content.
            if (phase == DetailDragBackPhase.Idle) return null

            val currentContentRect = activeContentRect ?: contentRect ?: return null
            val currentAnchorRect = activeAnchorRect ?: anchorRect ?: return null

            return transformRect(
                contentBounds = currentContentRect,
                targetBounds = currentAnchorRect,
                scale = contentScale,
                translation = contentTranslationOffset,
            )
        }

    val commitImageRect: Rect?
        get() {
            // Returns the same rect as floatingImageRect, but only during Committing.
            if (phase != DetailDragBackPhase.Committing) return null

            val currentContentRect = activeContentRect ?: contentRect ?: return null
            val currentAnchorRect = activeAnchorRect ?: anchorRect ?: return null

            return transformRect(
                contentBounds = currentContentRect,
                targetBounds = currentAnchorRect,
                scale = contentScale,
                translation = contentTranslationOffset,
            )
        }

    val shouldUseSharedTransitionOverlay: Boolean
        get() = phase == DetailDragBackPhase.Committing && isCommitImageVisible

    fun anchorTopLeftOrNull(): Offset? = anchorRect?.topLeft

    fun anchorRectOrNull(): Rect? = anchorRect

    /**
     * Both getters apply the same transform, so the result always equals floatingImageRect.
     */
    val overlayImageRect: Rect?
        get() = commitImageRect ?: floatingImageRect

    val shouldRenderOverlayImage: Boolean
        get() = phase == DetailDragBackPhase.Committing && isCommitImageVisible

    private val fadeProgress: Float
        get() = (downPx / fadeThresholdPx).coerceIn(0f, 1f)

    // Applies the content's scale (around its transform origin) and translation to the target bounds.
    private fun transformRect(
        contentBounds: Rect,
        targetBounds: Rect,
        scale: Float,
        translation: Offset,
    ): Rect {
        // Turns the pivot fractions into an absolute point inside the content bounds.
        val origin = Offset(
            x = contentBounds.left + contentBounds.width * contentTransformOrigin.pivotFractionX,
            y = contentBounds.top + contentBounds.height * contentTransformOrigin.pivotFractionY,
        )

        fun transformPoint(point: Offset): Offset {
            return Offset(
                x = origin.x + (point.x - origin.x) * scale + translation.x,
                y = origin.y + (point.y - origin.y) * scale + translation.y,
            )
        }

        // For example, with an origin of (150, 400), scale 0.8 and translation (0, 100), the
        // corner (50, 300) maps to (70, 420).
        return Rect(
            topLeft = transformPoint(targetBounds.topLeft),
            bottomRight = transformPoint(targetBounds.bottomRight),
        )
    }

    // Only downward drag distance counts.
    private val downPx: Float
        get() = max(0f, dragOffsetFromStart.y)
}
