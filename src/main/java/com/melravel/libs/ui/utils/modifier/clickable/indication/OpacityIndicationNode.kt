/*
 * Fades whatever it draws to a pressed alpha while a press is held, then back to full alpha. On
 * attach it watches the interaction source, turning presses into start() and releases or cancels
 * into stop(). start() animates the shared Animatable toward the target. A second coroutine waits
 * out minDuration, then waits for the signal that stop() sends through the channel before
 * animating back. draw() reads the Animatable on each frame and applies it as a layer alpha.
 */
package com.melravel.libs.ui.utils.modifier.clickable.indication

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 클릭시 alpha 값을 변경하는 Indication
 */
internal class OpacityIndicationNode(
    private val targetValue: Float,
    private val animationSpec: AnimationSpec<Float>,
    private val minDuration: Long,
    private val interactionSource: InteractionSource
) : Modifier.Node(), DrawModifierNode {

    private var animatable: Animatable<Float, AnimationVector1D> = Animatable(INITIAL_ALPHA)
    /**
     * Conflated, so a stop() sent before the restore coroutine reaches receive() is kept as one
     * pending signal rather than lost.
     */
    private var finishEvent: Channel<Unit> = Channel(Channel.CONFLATED)

    override fun onMeasureResultChanged() {
        super.onMeasureResultChanged()
    }

    internal fun start() {
        coroutineScope.launch {
            animatable.animateTo(
                targetValue = targetValue,
                animationSpec = animationSpec
            )
        }
        // Keep the pressed alpha for at least minDuration, then wait for release before restoring
        coroutineScope.launch {
            // Example: with minDuration 150, a release at 50 ms restores at 150 ms, and a release
            // at 300 ms restores at 300 ms.
            delay(minDuration)
            finishEvent.receive()

            animatable.animateTo(
                targetValue = INITIAL_ALPHA,
                animationSpec = animationSpec
            )
        }
    }

    internal fun stop() {
        finishEvent.trySend(Unit)
    }

    override fun onAttach() {
        coroutineScope.launch {
            // start() launches in the node's own scope, so collectLatest cancelling this block for
            // a newer interaction does not cancel animations already started.
            interactionSource.interactions.collectLatest { interaction ->
                when (interaction) {
                    is PressInteraction.Press -> start()
                    is PressInteraction.Release -> stop()
                    is PressInteraction.Cancel -> stop()
                }
            }
        }
    }

    override fun ContentDrawScope.draw() {
        val canvas = drawContext.canvas
        val paint = Paint()
        paint.alpha = animatable.value
        // The layer paint's alpha scales everything drawn inside it, so a value of 0.5 shows the
        // content at half opacity.
        canvas.saveLayer(size.toRect(), paint)
        drawContent()
        canvas.restore()
    }

    companion object {
        private const val INITIAL_ALPHA = 1f
    }
}
