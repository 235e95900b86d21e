/*
 * Scales drawn content while it is pressed. Attaching starts watching the interaction source. A
 * press animates the scale toward targetValue, and a release or cancel lets it return to 1 once at
 * least minDuration has passed.
 */
package com.melravel.libs.ui.utils.modifier.clickable.indication

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class ScaleIndicationNode(
    private val targetValue: Float,
    private val animationSpec: AnimationSpec<Float>,
    private val minDuration: Long,
    private val interactionSource: InteractionSource
) : Modifier.Node(), DrawModifierNode {

    companion object {
        private const val INITIAL_SCALE = 1f
    }

    private var animatable: Animatable<Float, AnimationVector1D> = Animatable(INITIAL_SCALE)
    /**
     * CONFLATED holds one pending signal, so a release that arrives during the minDuration delay
     * is kept and consumed right after the delay instead of being lost.
     */
    private var finishEvent: Channel<Unit> = Channel(Channel.CONFLATED)

    override fun onMeasureResultChanged() {
        super.onMeasureResultChanged()
    }

    /**
     * press 시작됐을 때 눌림 상태 애니메이션 시작
     */
    private fun start() {
        // Both jobs run in the node's scope, so collectLatest moving on to the next interaction
        // does not cancel them.
        coroutineScope.launch {
            animatable.animateTo(targetValue, animationSpec)
        }
        coroutineScope.launch {
            delay(minDuration)
            // For example, with minDuration 100 and a release at 30 ms, the scale starts returning
            // at 100 ms.
            finishEvent.receive()
            // A new animateTo on the same Animatable cancels a press animation that is still
            // running and reverses from the current value.
            animatable.animateTo(INITIAL_SCALE, animationSpec)
        }
    }

    /**
     * 눌림/터치 해제 시점
     */
    private fun stop() {
        finishEvent.trySend(Unit)
    }

    /**
     * [Modifier.Node]에 attach될 때 interaction state 관측
     */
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

    /**
     * 실제 draw
     */
    override fun ContentDrawScope.draw() {
        // Reading the Animatable's value during draw lets the node redraw as the animation runs.
        val scale = animatable.value
        val canvas = drawContext.canvas
        canvas.save()
        // At rest the transform is skipped. Save and restore still bracket drawContent, so the
        // scale never leaks into later drawing.
        if (scale != 1f) {
            val transform = drawContext.transform
            transform.scale(scale, scale, transform.center)
        }
        drawContent()
        canvas.restore()
    }
}
