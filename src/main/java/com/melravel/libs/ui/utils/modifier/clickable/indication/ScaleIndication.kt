package com.melravel.libs.ui.utils.modifier.clickable.indication

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Indication
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * A composable function that remembers and returns an instance of [Indication],
 * which dynamically scales a UI element down when the user interacts with it.
 */
@Composable
fun rememberScaleIndication(
    targetValue: Float = 0.88f,
    animationSpec: AnimationSpec<Float> = spring(
        dampingRatio = Spring.DampingRatioMediumBouncy,
        stiffness = Spring.StiffnessLow
    ),
    minDuration: Long = 150,
): Indication {
    // Keyed on all three parameters, so recompositions get the same factory instance until one of
    // them changes.
    return remember(targetValue, animationSpec, minDuration) {
        ScaleIndicationNodeFactory(targetValue, animationSpec, minDuration)
    }
}
