/*
 * Draws one tappable pager dot whose fill color animates between the inactive and active colors as
 * selection changes. An active-color ring is always drawn around it. The color lives in an
 * Animatable that a LaunchedEffect retargets, and a tap calls onSelectPage.
 */
package com.melravel.libs.ui.component.pagerIndicator

import androidx.compose.animation.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

@Composable
fun TcTintIndicator(
    type: TcIndicatorType.Tint,
    isSelected: Boolean,
    onSelectPage: () -> Unit,
) {
    // Starts at the inactive color, so a dot that is selected on its first composition fades to
    // the active color instead of appearing active at once.
    val animatedColor = remember { Animatable(type.inactiveColor) }

    // Both colors are keys as well, so changing either one restarts the animation toward the new
    // target from the current color.
    LaunchedEffect(isSelected, type.activeColor, type.inactiveColor) {
        animatedColor.animateTo(
            targetValue = if (isSelected) type.activeColor else type.inactiveColor,
            animationSpec = type.animationSpec
        )
    }

    // The size is fixed at 6.sdp whatever the type holds. The border comes after the background,
    // so the ring is drawn over the fill at the circle's edge.
    Box(
        modifier = Modifier
            .requiredSize(6.sdp)
            .clip(CircleShape)
            .background(animatedColor.value)
            .border(0.5.sdp, type.activeColor, CircleShape)
            .tcClickable(
                onClick = onSelectPage
            )
    )
}
