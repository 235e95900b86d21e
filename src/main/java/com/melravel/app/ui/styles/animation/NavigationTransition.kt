/*
 * Builds stack-navigation animators that move a child by a fraction of its own size as a progress
 * value changes. `slide` turns progress into a signed factor and applies it through the private
 * layout modifiers at the bottom of the file. `slideInOut` only picks which animation spec feeds
 * `slide` for each `Direction`, and `slideFront` maps each direction either to a slide or to a
 * fade inside `tcStackAnimation`.
 */
package com.melravel.app.ui.styles.animation

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.LayoutDirection
import com.arkivanov.decompose.extensions.compose.experimental.stack.animation.fade
import com.arkivanov.decompose.extensions.compose.experimental.stack.animation.StackAnimation
import com.arkivanov.decompose.extensions.compose.experimental.stack.animation.StackAnimator
import com.arkivanov.decompose.extensions.compose.experimental.stack.animation.stackAnimator
import com.arkivanov.decompose.extensions.compose.stack.animation.Direction
import com.melravel.libs.ui.animation.Tween
import com.melravel.libs.ui.navigation.utils.tcStackAnimation

object NavigationTransition {
    fun slide(
        animationSpec: FiniteAnimationSpec<Float> = Tween.default(),
        orientation: Orientation = Orientation.Horizontal,
        direction: LayoutDirection = LayoutDirection.Ltr
    ): StackAnimator {
        // The second lambda argument is ignored, so the same mapping from progress to offset
        // serves every direction.
        return stackAnimator(animationSpec) { progress, _ ->
            val factor = when (direction) {
                // Ltr negates progress, so the two layout directions move content the opposite way
                // for the same progress; e.g. progress 0.5 gives factor -0.5 here and 0.5 for Rtl.
                LayoutDirection.Ltr -> -progress
                LayoutDirection.Rtl -> progress
            }

            when (orientation) {
                Orientation.Horizontal -> {
                    // With width 400 and factor -0.5 the child is placed at x = -200; in an Rtl
                    // layout, placeRelative mirrors that horizontally.
                    Modifier.offsetXFactor(factor)
                }

                Orientation.Vertical -> {
                    Modifier.offsetYFactor(factor)
                }
            }
        }
    }

    fun slideInOut(
        frontAnimationSpec: FiniteAnimationSpec<Float> = Tween.default(),
        backAnimationSpec: FiniteAnimationSpec<Float> = Tween.slow(),
        orientation: Orientation = Orientation.Horizontal,
        direction: Direction,
        isReset: Boolean = false
    ): StackAnimator {
        // Every branch passes `LayoutDirection.Rtl`, so only the animation spec varies by
        // direction.
        return when (direction) {
            Direction.ENTER_FRONT,
            Direction.EXIT_FRONT -> slide(
                frontAnimationSpec,
                orientation,
                LayoutDirection.Rtl
            )

            Direction.ENTER_BACK -> slide(
                backAnimationSpec,
                orientation,
                LayoutDirection.Rtl
            )

            // `isReset` makes a back exit use the front spec instead of the slower back spec.
            Direction.EXIT_BACK -> slide(
                if (isReset) frontAnimationSpec else backAnimationSpec,
                orientation,
                LayoutDirection.Rtl
            )
        }
    }

    fun <C : Any, T : Any> slideFront(): StackAnimation<C, T> {
        // The first two lambda arguments are unused; only the direction picks the animator.
        return tcStackAnimation { _, _, direction ->
            when (direction) {
                // Front entries and exits slide with the default spec and horizontal orientation.
                Direction.ENTER_FRONT,
                Direction.EXIT_FRONT -> slide(
                    direction = LayoutDirection.Rtl
                )

                // Entries and exits of the back child fade with the fast tween instead of sliding.
                Direction.ENTER_BACK,
                Direction.EXIT_BACK -> fade(
                    Tween.fast()
                )
            }
        }
    }
}

// Shifts the content horizontally by a fraction of its own width.
private fun Modifier.offsetXFactor(factor: Float) = layout { measurable, constraints ->
    val placeable: Placeable = measurable.measure(constraints)
    // The reported size is the measured size, so the shift changes only where the child is drawn,
    // not the space its parent gives it.
    layout(placeable.width, placeable.height) {
        placeable.placeRelative((placeable.width * factor).toInt(), 0)
    }
}

// Shifts the content vertically by a fraction of its own height.
private fun Modifier.offsetYFactor(factor: Float) = layout { measurable, constraints ->
    val placeable: Placeable = measurable.measure(constraints)
    layout(placeable.width, placeable.height) {
        // `toInt` truncates toward zero, so a height of 301 with factor 0.5 gives an offset of
        // 150.
        placeable.placeRelative(0, (placeable.height * factor).toInt())
    }
}
