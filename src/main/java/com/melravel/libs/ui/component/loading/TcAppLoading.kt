/*
 * Shows a loading overlay that fades in and out as the caller changes transitionState. It fills
 * the available space with backgroundColor and centres content, which defaults to a running
 * TcLoadingAnimation drawn in loadingColor.
 */
package com.melravel.libs.ui.component.loading

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.zIndex

import com.melravel.libs.ui.animation.Tween
import com.melravel.libs.ui.component.loading.base.LocalTcLoadingTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * loadingColor defaults to the ambient LocalTcLoadingTheme colour, so the default content follows
 * whatever theme is provided at the call site.
 */
@Composable
fun TcAppLoading(
    transitionState: MutableTransitionState<Boolean>,
    loadingColor: Color = LocalTcLoadingTheme.current.color,
    backgroundColor: Color = Color.Transparent,
    content: @Composable (() -> Unit) = {
        TcLoadingAnimation(21.sdp, 2.sdp, loadingColor, isAnimating = true)
    }
) {
    // zIndex 99 draws the overlay above sibling content with a lower z-index in the same parent.
    // Both fades use Tween.default, so showing and hiding take equal time.
    AnimatedVisibility(
        modifier = Modifier.zIndex(99f),
        visibleState = transitionState,
        enter = fadeIn(
            animationSpec = Tween.default()
        ),
        exit = fadeOut(
            animationSpec = Tween.default()
        )
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor)
                .tcClickable(indication = null, enabled = false, onClick = { }),
            contentAlignment = Alignment.Center
        ) {
            // Whatever content is given sits centred in the full-size box.
            content()
        }
    }
}
