/*
 * Wraps TransitionableImageOrFallback in a fixed portrait frame for product details, with rounded
 * small-shape corners and cropped content. Each styling choice is passed twice, once for the
 * primary image and once for the fallback, so both look alike. The nullable transition scopes and
 * the key go through unchanged.
 */
package com.melravel.app.ui.components.screen.productDetails.contentParts.elements

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale

import com.melravel.app.ui.common.transition.TransitionableImageOrFallback
import com.melravel.app.ui.styles.MsAppTheme

/**
 * Shared Element Transition을 지원하는 상품상세용 이미지입니다.
 */
@Composable
fun MsTransitiveImage(
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
    transitionKey: String,
    imageUrl: String?,
    modifier: Modifier = Modifier,
    enableFadeIn: Boolean = true,
    backgroundColor: Color = Color.Transparent,
    onImageSuccess: (() -> Unit)? = null,
) {
    // aspectRatio(0.75f) is width divided by height, so a 300dp-wide image is 400dp tall. The
    // caller's modifier comes first in both chains, and fillMaxWidth is applied before the ratio
    // and the clip. The same shape is also the transition clip, so the corners match throughout
    // the animation.
    TransitionableImageOrFallback(
        sharedTransitionScope = sharedTransitionScope,
        animatedVisibilityScope = animatedVisibilityScope,
        key = transitionKey,
        url = imageUrl,
        modifier = modifier.fillMaxWidth().aspectRatio(0.75f).clip(MsAppTheme.shapes.small),
        fallbackModifier = modifier.fillMaxWidth().aspectRatio(0.75f).clip(MsAppTheme.shapes.small),
        transitionClipShape = MsAppTheme.shapes.small,
        contentScale = ContentScale.Crop,
        fallbackContentScale = ContentScale.Crop,
        enableFadeIn = enableFadeIn,
        fallbackEnableFadeIn = enableFadeIn,
        backgroundColor = backgroundColor,
        fallbackBackgroundColor = backgroundColor,
        onSuccess = onImageSuccess,
        fallbackOnSuccess = onImageSuccess,
    )
}
