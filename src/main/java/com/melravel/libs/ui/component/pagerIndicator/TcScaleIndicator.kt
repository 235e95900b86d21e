/*
 * Draws one tappable pager dot that stretches sideways when selected. An Animatable scale factor
 * drives the width while the height stays at type.size, and a tap calls onSelectPage.
 */
package com.melravel.libs.ui.component.pagerIndicator

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

@Composable
fun TcScaleIndicator(
    type: TcIndicatorType.Scale,
    isSelected: Boolean,
    onSelectPage: () -> Unit,
) {
    // Starts at 1.0, so a dot that is selected on its first composition grows to type.scale
    // instead of appearing at full width; remember keeps the value across recompositions.
    val animatedScale = remember { Animatable(1.0f) }

    // Keyed on isSelected and type.scale, so a change to either cancels the running animation and
    // restarts it from the current value.
    LaunchedEffect(isSelected, type.scale) {
        animatedScale.animateTo(
            targetValue = if (isSelected) type.scale else 1.0f,
            animationSpec = type.animationSpec
        )
    }

    // Only the width is multiplied: a size of 8 with a scale of 2 gives a 16 by 8 box, which the
    // circle clip rounds into a pill.
    Box(
        modifier = Modifier
            .requiredSize(type.size * animatedScale.value, type.size)
            .clip(CircleShape)
            .background(type.color)
            .tcClickable(
                onClick = onSelectPage
            )
    )
}
