/*
 * Builds Decompose stack animators that slide each child along one axis by a fraction of its own
 * size; slideInOut picks the animation spec for each stack direction and delegates to slide, which
 * turns the animator's factor into a layout offset through two private modifiers.
 */
package com.melravel.libs.ui.animation

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.LayoutDirection

import com.arkivanov.decompose.extensions.compose.experimental.stack.animation.stackAnimator
import com.arkivanov.decompose.extensions.compose.stack.animation.Direction

object NavigationTransition {

    /**
     * The offset is the child's size times the factor, negated for Ltr and kept for Rtl; for
     * example, width 400 and factor 0.5 give x = 200 under Rtl and -200 under Ltr.
     */
    fun slide(
        animationSpec: FiniteAnimationSpec<Float> = Tween.default(),
        orientation: Orientation = Orientation.Horizontal,
        direction: LayoutDirection = LayoutDirection.Ltr
    ) = stackAnimator(animationSpec = animationSpec) { factor, _ ->
        val offsetFactor = when (direction) {
            LayoutDirection.Ltr -> -factor
            LayoutDirection.Rtl -> factor
        }
        when (orientation) {
            Orientation.Horizontal -> Modifier.offsetXFactor(factor = offsetFactor)
            Orientation.Vertical -> Modifier.offsetYFactor(factor = offsetFactor)
        }
    }

    /**
     * Every branch passes Rtl, so the factor reaches the offset unchanged; front moves use
     * frontAnimationSpec and back moves backAnimationSpec, except that EXIT_BACK falls back to the
     * front spec when isReset is true.
     */
    fun slideInOut(
        frontAnimationSpec: FiniteAnimationSpec<Float> = Tween.default(),
        backAnimationSpec: FiniteAnimationSpec<Float> = Tween.slow(),
        orientation: Orientation = Orientation.Horizontal,
        direction: Direction,
        isReset: Boolean = false
    ) = when (direction) {
        Direction.ENTER_FRONT -> slide(
            animationSpec = frontAnimationSpec,
            orientation = orientation,
            direction = LayoutDirection.Rtl
        )
        Direction.EXIT_FRONT -> slide(
            animationSpec = frontAnimationSpec,
            orientation = orientation,
            direction = LayoutDirection.Rtl
        )
        Direction.ENTER_BACK -> slide(
            animationSpec = backAnimationSpec,
            orientation = orientation,
            direction = LayoutDirection.Rtl
        )
        Direction.EXIT_BACK -> slide(
            animationSpec = backAnimationSpec.takeIf { !isReset } ?: frontAnimationSpec,
            orientation = orientation,
            direction = LayoutDirection.Rtl
        )
    }

    /**
     * Measures with the incoming constraints and keeps the child's size, shifting only where it is
     * placed; placeRelative mirrors x in right-to-left layouts, and the fractional pixel value is
     * truncated toward zero.
     */
    private fun Modifier.offsetXFactor(factor: Float): Modifier {
        return this.layout { measurable, constraints ->
            val placeable = measurable.measure(constraints = constraints)
            layout(width = placeable.width, height = placeable.height) {
                placeable.placeRelative(
                    x = (placeable.width * factor).toInt(),
                    y = 0.div(other = 2)
                )
            }
        }
    }

    private fun Modifier.offsetYFactor(factor: Float): Modifier {
        return this.layout { measurable, constraints ->
            val placeable = measurable.measure(constraints = constraints)
            layout(width = placeable.width, height = placeable.height) {
                placeable.placeRelative(
                    x = 0.div(other = 2),
                    y = (placeable.height * factor).toInt()
                )
            }
        }
    }
}
