package com.melravel.libs.ui.component.drawer.base

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import com.melravel.libs.ui.animation.Tween

/**
 * A state object that can be hoisted to control and observe the drawer state.
 *
 * @param initialValue The initial value of the state
 * @param animateSpec The default animation that will be used to animate to a new state
 * @param anchors A set of anchors
 *
 * @constructor Create [TcDrawerState] with ([initialValue], [animateSpec], [anchors])
 */
class TcDrawerState(
    initialValue: TcDrawerAnchor = TcDrawerAnchor.Hidden,
    private val animateSpec: AnimationSpec<Float> = SpringSpec(),
    private val anchors: Set<TcDrawerAnchor> = emptySet()
) {

    internal var currentConfig: TcDrawerConfig? by mutableStateOf(null)
        private set

    /**
     * Hidden and the initial anchor are always added, so the logic can start at its initial value
     * and always has Hidden to settle to, even when `anchors` is empty.
     */
    private val swipeLogic: TcDrawerLogic = TcDrawerLogic(
        initialValue = initialValue.value,
        initialAnchors = (anchors + initialValue + TcDrawerAnchor.Hidden).toSet(),
        animationSpec = animateSpec
    )

    /**
     * Get the current anchor
     */
    internal val currentAnchor: TcDrawerAnchor
        get() = swipeLogic.currentAnchor

    /**
     * Get the current offset
     */
    internal val currentOffset: Float
        get() = swipeLogic.currentValue

    /** Whether the drawer is visible. */
    internal val isVisible: Boolean
        get() = currentOffset != 0f

    /** Whether the drawer slide up enabled */
    internal val canSlideUp: Boolean
        get() = currentOffset < swipeLogic.maxOffset

    /**
     * Show the drawer
     */
    internal suspend fun show(config: TcDrawerConfig) {
        // The config is stored before the anchors are replaced. The anchors then come from the
        // config, always including Hidden and the config's initial value, not from the
        // constructor's set.
        currentConfig = config
        swipeLogic.update(
            (config.anchors + TcDrawerAnchor.Hidden + config.initialValue).toSet(),
            config.initialValue.value
        )
    }

    /**
     * Hide the drawer
     */
    internal suspend fun hide() {
        // PreventUserInput keeps a drag from interrupting the hide animation.
        swipeLogic.animateTo(
            priority = MutatePriority.PreventUserInput,
            targetValue = TcDrawerAnchor.Hidden.value
        ) { isEnd ->
            if (!isEnd) return@animateTo
            // onClose runs only when the animation reaches its end. `finally` clears the config
            // even if onClose throws.
            try {
                currentConfig?.onClose?.invoke()
            } finally {
                currentConfig = null
            }
        }
    }

    /**
     *  Slide the drawer
     */
    internal fun slideBy(value: Float): Float {
        // Input and result are both negated, so callers work in the opposite sign to the logic's
        // offset.
        return -swipeLogic.slideBy(-value)
    }

    /**
     * Slide the drawer with the given velocity
     */
    internal suspend fun slideByVelocity(velocity: Float) {
        // Velocity is negated for the same reason as in slideBy. Clearing the config follows the
        // same rule as in hide.
        swipeLogic.slideByVelocity(
            velocity = -velocity,
            callBack = { isEnd ->
                if (!isEnd) return@slideByVelocity
                try {
                    currentConfig?.onClose?.invoke()
                } finally {
                    currentConfig = null
                }
            }
        )
    }

    /**
     *  Drag the drawer
     */
    internal suspend fun drag(
        priority: MutatePriority,
        block: suspend () -> Unit
    ) {
        swipeLogic.mutexScope(priority = priority, block = block)
    }

    companion object {
        /**
         * to be able to save and restore values of the [TcDrawerState].
         */
        internal fun saver(
            animateSpec: AnimationSpec<Float>,
            anchors: Set<TcDrawerAnchor>
        ): Saver<TcDrawerState, Float> {
            // Only the offset is saved, not the config. On restore the offset snaps to the closest
            // of the constructor's anchors.
            return Saver(
                save = { it.currentOffset },
                restore = { savedValue ->
                    TcDrawerState(
                        with(TcDrawerAnchor) { anchors.closestAnchor(savedValue) },
                        animateSpec,
                        anchors
                    )
                }
            )
        }
    }
}

/**
 * Creates and remembers a [TcDrawerState].
 *
 * @see [Tween.default]
 */
@Composable
fun rememberTcDrawerState(
    animateSpec: AnimationSpec<Float> = Tween.default(),
    anchors: Set<TcDrawerAnchor> = emptySet()
): TcDrawerState {
    // The initial anchor here is always Hidden.
    return rememberSaveableTcDrawerState(animateSpec = animateSpec, anchors = anchors)
}

/**
 * Creates and remembers a [TcDrawerState] with custom saver for the current [initialValue].
 *
 * @param initialValue Initial value of TcDrawerState
 * @param animateSpec The default animation that will be used to animate to a new state
 * @param anchors A set of anchors
 */
@Composable
private fun rememberSaveableTcDrawerState(
    initialValue: TcDrawerAnchor = TcDrawerAnchor.Hidden,
    animateSpec: AnimationSpec<Float> = Tween.default(),
    anchors: Set<TcDrawerAnchor> = emptySet()
): TcDrawerState {
    val saver = TcDrawerState.saver(animateSpec, anchors)
    return rememberSaveable(saver = saver) {
        TcDrawerState(initialValue, animateSpec, anchors)
    }
}
