/*
 * Holds a sheet's offset as Compose state and moves it between anchor positions. Drags go through
 * slideBy, which shifts currentValue within the span of anchor values. Flings go through
 * slideByVelocity, which projects where an exponential decay would stop and passes that to
 * animateTo. animateTo animates to the anchor closest to its target inside a MutatorMutex, and
 * commits currentAnchor only after the animation finishes.
 */
package com.melravel.libs.ui.component.sheet.base

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlin.math.abs
import kotlin.ranges.coerceIn
import kotlinx.coroutines.coroutineScope

internal class TcSheetLogic(
    initialValue: Float,
    initialAnchors: Set<TcSheetAnchor>,
    private val animationSpec: AnimationSpec<Float>,
) {
    /**
     * A new mutate cancels the running one when its priority is at least as high, so snapTo
     * interrupts an animateTo.
     */
    private val mutex = MutatorMutex()

    private var anchors by mutableStateOf(initialAnchors)

    internal var currentAnchor by mutableStateOf(
        with(TcSheetAnchor) { initialAnchors.closestAnchor(initialValue) },
    )
        private set

    internal var currentValue by mutableStateOf(initialValue)
        private set

    /**
     * This is the default start velocity for animateTo and is reset to 0 once an animation
     * completes.
     */
    internal var lastVelocity by mutableFloatStateOf(0f)
        private set

    /**
     * With no anchors, the range falls back to 0 to 1.
     */
    internal val minOffset by derivedStateOf { anchors.minOfOrNull { it.value } ?: 0f }

    internal val maxOffset by derivedStateOf { anchors.maxOfOrNull { it.value } ?: 1f }

    /**
     * Replaces the anchor positions and animates to the anchor closest to [targetValue].
     */
    internal suspend fun update(newAnchors: Set<TcSheetAnchor>, targetValue: Float) {
        this.anchors = newAnchors
        // Set before animating, so the anchor matches the new set even if the animation is
        // cancelled.
        this.currentAnchor = with(TcSheetAnchor) { newAnchors.closestAnchor(targetValue) }

        this.animateTo(targetValue = targetValue)
    }

    internal suspend fun animateTo(
        priority: MutatePriority = MutatePriority.UserInput,
        targetValue: Float,
        velocity: Float = lastVelocity,
        callBack: suspend (Boolean) -> Unit = { _ -> },
    ) {
        val anchor = with(TcSheetAnchor) { anchors.closestAnchor(targetValue) }

        // Failures (including an interrupted animation) are ignored
        try {
            mutexScope(priority) {
                animate(
                    initialValue = currentValue,
                    targetValue = anchor.value,
                    initialVelocity = velocity,
                    animationSpec = animationSpec
                ) { newValue, newVelocity ->
                    currentValue = newValue
                    lastVelocity = newVelocity
                }

                lastVelocity = 0f
            }

            // Only reached after an uncancelled animation; a cancellation goes to the catch,
            // leaving currentAnchor unchanged and skipping the callback.
            currentValue = anchor.value
            currentAnchor = anchor

            callBack(anchor is TcSheetAnchor.Hidden)
        } catch (_: Exception) {
        }
    }

    internal suspend fun snapTo(targetValue: Float) {
        mutexScope(MutatePriority.UserInput) { currentValue = targetValue }
    }

    /**
     * Takes no lock, so it does not stop a running animation. Clamped deltas are still reported as
     * fully consumed: at 100 with anchors spanning 0 to 300, a delta of 250 gives 300 and returns
     * 250.
     */
    internal fun slideBy(value: Float): Float {
        if (abs(value) > 0f) {
            currentValue = (currentValue + value).coerceIn(minOffset, maxOffset)
        }
        return value
    }

    internal suspend fun slideByVelocity(
        velocity: Float,
        callBack: suspend (Boolean) -> Unit = { _ -> },
    ) {
        animateTo(
            targetValue = exponentialDecay<Float>().calculateTargetValue(currentValue, velocity),
            velocity = velocity,
            callBack = callBack,
        )
    }

    internal suspend fun mutexScope(
        priority: MutatePriority = MutatePriority.Default,
        block: suspend () -> Unit,
    ) {
        coroutineScope { mutex.mutate(priority, block) }
    }
}
