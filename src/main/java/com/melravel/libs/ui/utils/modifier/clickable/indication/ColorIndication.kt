package com.melravel.libs.ui.utils.modifier.clickable.indication

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Indication
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

/**
 * Indication that animates to a specific color over the view.
 * Example usage:
 * ```
 *   @Composable
 *   fun Sample() {
 *       Box(Modifier.clickable(
 *           indication = rememberColorIndication(Color.Red),
 *           onClick = {}
 *       ))
 *   }
 * ```
 *
 * @param targetValue The color it should animate to.
 * @param animationSpec The [AnimationSpec] definition of the animation.
 * @param minDuration The duration the animation should play after it's appearing,
 * independent of the [InteractionSource] releasing. This is useful for when quick clicks happen.
 *
 */
@Composable
fun rememberColorIndication(
    targetValue: Color = Color.Red,
    animationSpec: AnimationSpec<Color> = tween(
        durationMillis = 300,
        easing = LinearEasing
    ),
    minDuration: Long = 150L
): Indication {
    // Keyed on all three parameters, so a changed color, spec or duration builds a new factory,
    // which never equals the old one because factories compare by identity. Unchanged arguments
    // reuse the same instance across recompositions.
    return remember(targetValue, animationSpec, minDuration) {
        ColorIndicationNodeFactory(
            targetValue = targetValue,
            animationSpec = animationSpec,
            minDuration = minDuration
        )
    }
}
