package com.melravel.libs.ui.utils.modifier.clickable.indication

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Indication
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Indication that alters the opacity of the view from [targetValue].
 * Example usage:
 * ```
 *   @Composable
 *   fun Sample() {
 *       Box(Modifier.clickable(
 *           indication = rememberOpacityIndication(.4f),
 *           onClick = {}
 *       ))
 *   }
 * ```
 *
 * @param targetValue Target value that will be used to alter the color of the indication.
 * @param animationSpec The [AnimationSpec] definition of the animation.
 * @param minDuration The duration the animation should play after it's appearing,
 * independent of the [InteractionSource] releasing. This is useful for when quick clicks happen.
 */
@Composable
fun rememberOpacityIndication(
    targetValue: Float = .4f,
    animationSpec: AnimationSpec<Float> = tween(
        durationMillis = 150,
        easing = LinearEasing
    ),
    minDuration: Long = 100L
): Indication{
    // Keyed on all three parameters, so changing any of them builds a new factory; otherwise the
    // same instance is reused across recompositions. The float is passed on as given, with no
    // range check here.
    return remember (targetValue, animationSpec, minDuration) {
        OpacityIndicationNodeFactory(
            animationSpec = animationSpec,
            minDuration = minDuration,
            targetValue = targetValue
        )
    }
}
