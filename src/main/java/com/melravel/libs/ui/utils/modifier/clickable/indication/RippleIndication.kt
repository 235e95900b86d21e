/*
 * Gives composables one remembered RippleIndicationNodeFactory, returned as an Indication.
 */
package com.melravel.libs.ui.utils.modifier.clickable.indication

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Indication
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

@Composable
fun rememberRippleIndication(
    rippleColor: Color = Color.Black,
    animationSpec: AnimationSpec<Float> = tween(durationMillis = 300, easing = LinearEasing),
    minDuration: Long = 150L
) : Indication {
    // Keyed on all three parameters, so the same instance survives recomposition and a new one is
    // built only when the color, spec or minimum duration changes.
    return remember(rippleColor, animationSpec, minDuration) {
        RippleIndicationNodeFactory(
            rippleColor = rippleColor,
            animationSpec = animationSpec,
            minDuration = minDuration
        )
    }
}
