/*
 * Draws a press ripple over the element's content, driven by press interactions from the given
 * InteractionSource. Once attached, the node collects interactions: a Press starts three
 * coroutines that grow the radius, fade the alpha from 0.5 to 0.2, and wait for the end of the
 * press. Release or Cancel sends to the channel, and that last coroutine then fades the alpha to
 * zero. Each draw reads the animated values and records the element's diagonal for the next press.
 */
package com.melravel.libs.ui.utils.modifier.clickable.indication

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.node.DrawModifierNode
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.math.hypot

internal class RippleIndicationNode(
    private val rippleColor: Color,
    private val animationSpec: AnimationSpec<Float>,
    private val minDuration: Long,
    private val interactionSource: InteractionSource,
) : Modifier.Node(), DrawModifierNode {

    companion object {
        private const val MAX_CORRECT_RADIUS = 500f
        private const val INITIAL_RADIUS = 0f
        private const val INITIAL_ALPHA = 0.5f
        private const val CANCEL_ALPHA = 0f
        private const val FINAL_ALPHA = 0.2f
    }

    private var animRadius = Animatable(INITIAL_RADIUS)
    private var animAlpha = Animatable(INITIAL_ALPHA)

    // Signals the end of a press; the fade-out waits for it.
    private var finishEvent = Channel<Unit>(Channel.CONFLATED)
    /**
     * Held in snapshot state, so draw() reads the new center after each press.
     */
    private var rippleCenter: Offset by mutableStateOf(Offset.Zero)

    // Diagonal of the last drawn bounds, so the ripple can grow to cover the whole element.
    private var diagonalSize = MAX_CORRECT_RADIUS

    override fun onMeasureResultChanged() {
        super<DrawModifierNode>.onMeasureResultChanged()
    }

    private fun start(center: Offset) {
        rippleCenter = center
        coroutineScope.launch {
            animRadius.snapTo(INITIAL_RADIUS)
            // The target is the larger of 500 and the last diagonal: a 300x400 element gives
            // max(500, 500) = 500. Before the first draw, diagonalSize is still 500.
            animRadius.animateTo(animRadius.value + maxOf(MAX_CORRECT_RADIUS, diagonalSize), animationSpec)
        }
        coroutineScope.launch {
            animAlpha.snapTo(INITIAL_ALPHA)
            animAlpha.animateTo(FINAL_ALPHA, animationSpec)
        }
        coroutineScope.launch {
            // The fade cannot start before minDuration has passed, so even a quick tap shows the
            // ripple for at least that long.
            delay(minDuration)
            finishEvent.receive()
            animAlpha.animateTo(CANCEL_ALPHA, tween(150))
        }
    }

    internal fun stop() {
        finishEvent.trySend(Unit)
    }

    override fun onAttach() {
        coroutineScope.launch {
            interactionSource.interactions.collectLatest {
                when (it) {
                    is PressInteraction.Press -> start(it.pressPosition)
                    is PressInteraction.Release, is PressInteraction.Cancel -> stop()
                }
            }
        }
    }

    override fun ContentDrawScope.draw() {
        val radius = animRadius.value
        val alpha = animAlpha.value

        val correctRadius = calculateDiagonalSize()
        // Only draw() refreshes this, so a resize takes effect for the next press only after a
        // redraw.
        diagonalSize = correctRadius
        drawContent()

        // The circle is centered on the press point and can reach past the edges, so it is clipped
        // to the node's bounds.
        clipRect(left = 0f, top = 0f, right = size.width, bottom = size.height) {
            drawCircle(
                color = rippleColor.copy(alpha = alpha),
                radius = radius.coerceAtMost(correctRadius),
                center = rippleCenter
            )
        }
    }

    private fun ContentDrawScope.calculateDiagonalSize(): Float {
        return hypot(size.width, size.height)
    }
}
