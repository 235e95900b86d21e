/*
 * Shows caller content in a tooltip card that fades in and out with isVisible, bobs up and down
 * without stopping, and asks the caller to hide it after displayDuration milliseconds. The caller
 * owns visibility: this composable only calls hideRequest and then waits for isVisible to change.
 * The alpha and the surface colour both animate from the same flag, so the content and the card
 * fade together.
 */
package com.melravel.app.ui.common.tooltip

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color

import com.melravel.libs.core.extensions.kotlin.toFloat
import com.melravel.libs.ui.animation.Tween
import com.melravel.libs.ui.component.card.TcCard
import com.melravel.libs.ui.component.tooltip.base.LocalTcTooltipTheme
import com.melravel.libs.ui.component.tooltip.component.TcTooltipScope
import com.melravel.libs.ui.utils.layout.responsive.sdp

import kotlinx.coroutines.delay

@Composable
fun TcTooltipScope.MsTooltip(
    displayDuration: Long = 5000,
    isVisible: Boolean,
    hideRequest: () -> Unit,
    content: @Composable () -> Unit
) {
    val tooltipTheme = LocalTcTooltipTheme.current

    // This alpha is applied only to the inner Box, so the card itself fades through its surface
    // colour instead.
    val alpha by animateFloatAsState(
        targetValue = isVisible.toFloat(),
        animationSpec = Tween.default()
    )

    // Going to transparent when hidden makes the card background vanish along with the faded
    // content.
    val animationSurfaceColor by animateColorAsState(
        targetValue = if (isVisible) tooltipTheme.backgroundColor else Color.Transparent,
        animationSpec = Tween.default(),
    )

    // The value swings between 0 and -1 and back, and it keeps running even while the tooltip is
    // hidden.
    val yOffsetAnimation = rememberInfiniteTransition().animateFloat(
        initialValue = 0f,
        targetValue = -1f,
        animationSpec = infiniteRepeatable(
            animation = Tween.slow(easing = LinearOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    // The running timer calls the newest lambda without restarting when the caller passes a new
    // one.
    val currentHideRequest by rememberUpdatedState(hideRequest)

    // Hide the tooltip once the display duration has elapsed
    LaunchedEffect(isVisible) {
        // Keyed on isVisible, so the timer starts each time the tooltip is shown and calls the
        // latest hideRequest.
        if (!isVisible) return@LaunchedEffect
        // The effect is keyed only on isVisible, so a new displayDuration does not restart a timer
        // that is already running.
        delay(displayDuration)
        currentHideRequest()
    }

    TcCard(
        modifier = Modifier
            .offset(y = 18.sdp * yOffsetAnimation.value)
            .sizeIn(minWidth = 70.sdp, minHeight = 22.sdp),
        shape = generateTooltipShape(tooltipTheme),
        backgroundColor = animationSurfaceColor
    ) {
        Box(
            modifier = Modifier.alpha(alpha),
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
    }

}
