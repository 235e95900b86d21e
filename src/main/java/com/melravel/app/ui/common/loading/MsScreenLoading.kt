/*
 * Draws a full-screen loading overlay with a centered full-screen loading animation, shown through
 * AnimatedVisibility with fade transitions. The box fills the available size and paints the given
 * background, which is transparent by default. It also takes taps through an empty click handler
 * with no indication, so touches don't reach the content beneath it.
 */
package com.melravel.app.ui.common.loading

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.zIndex
import com.melravel.libs.ui.animation.Tween
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

@Composable
fun MsScreenLoading(
    iconSize: Dp = 80.sdp,
    backgroundColor: Color = Color.Transparent
) {
    var isVisible by remember { mutableStateOf(true) }

    // Keyed on Unit, so the effect runs once when this enters composition, and its dispose block
    // runs once when it leaves.
    DisposableEffect(Unit) {
        isVisible = true
        onDispose {
            isVisible = false
        }
    }

    AnimatedVisibility(
        visible = isVisible,

        modifier = Modifier.zIndex(99f),// 다른 컨텐츠들 위, 최상단에 올려줌
        enter = fadeIn(animationSpec = Tween.default()),
        exit = fadeOut(animationSpec = Tween.default())
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor)
                .tcClickable(indication = null) { },
            contentAlignment = Alignment.Center
        ) {
            // The animation is fixed to run; this overlay has no paused state.
            MsFrameLoadingAnimation(
                size = iconSize,
                type = MsLoadingType.FullScreen,
                isAnimating = true
            )
        }
    }
}
