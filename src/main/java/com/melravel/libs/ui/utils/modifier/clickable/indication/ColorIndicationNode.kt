/*
 * Draws a color overlay on top of the content that animates toward targetValue on a press and back
 * to transparent after a release or cancel. onAttach collects the interaction source. Each press
 * starts a forward animation plus a second coroutine that waits minDuration and then waits for the
 * channel signal sent on release or cancel before animating back.
 */
package com.melravel.libs.ui.utils.modifier.clickable.indication

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class ColorIndicationNode(
    private val targetValue: Color,
    private val animationSpec: AnimationSpec<Color>,
    private val minDuration: Long,
    private val interactionSource: InteractionSource,
) : Modifier.Node(), DrawModifierNode {
    private var animatable = Animatable(INITIAL_COLOR)
    /**
     * Conflated, so one release signal sent before the delay ends is kept until the return
     * coroutine receives it.
     */
    private var finishEvent = Channel<Unit>(Channel.CONFLATED)

    override fun onMeasureResultChanged() {
        super.onMeasureResultChanged()
    }

    private fun start() {
        // play the animation.
        coroutineScope.launch {
            animatable.animateTo(
                targetValue = targetValue,
                animationSpec = animationSpec
            )
        }
        // wait at least [minDuration] and for the finish event, then animate back.
        coroutineScope.launch {
            // Delaying first keeps short taps visible: with 150 ms, a 20 ms tap still animates
            // forward for 150 ms before returning.
            delay(minDuration)
            finishEvent.receive()
            // Calling animateTo again on the same Animatable cancels any forward animation still
            // running.
            animatable.animateTo(
                targetValue = INITIAL_COLOR,
                animationSpec = animationSpec
            )
        }
    }

    private fun stop() {
        finishEvent.trySend(Unit)
    }

    override fun onAttach() {
        coroutineScope.launch {
            interactionSource.interactions.collectLatest { interaction ->
                when (interaction) {
                    is PressInteraction.Press -> start()
                    is PressInteraction.Release, is PressInteraction.Cancel -> stop()
                }
            }
        }
    }

    override fun ContentDrawScope.draw() {
        val color = animatable.value

        drawContent()
        // With no size given, the rect fills the whole draw area and is drawn after the content,
        // so it covers it.
        drawRect(color = color)
    }

    companion object {
        private val INITIAL_COLOR = Color.Transparent
    }
}
