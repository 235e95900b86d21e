/*
 * Shows a product image that can take part in a shared-element transition, stacked inside one Box
 * as a background layer, the transitionable image or its fallback, and an optional sold-out
 * overlay. The portrait variant only fixes a full-width 3:4 frame and forwards every argument to
 * the base composable. Both transition scopes are forwarded unchanged to
 * TransitionableImageOrFallback.
 */
package com.melravel.app.ui.common.card.product

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import com.melravel.app.ui.common.transition.TransitionableImageOrFallback
import com.melravel.app.ui.common.transition.cacheTransitionImageBounds
import com.melravel.app.ui.common.transition.LocalIsRestoredFromDetailDragBack
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * 상품 이미지를 transitionKey 기반으로 표시
 *
 * @param imageUrl 이미지 URL
 * @param transitionKey SharedTransition 키
 * @param modifier 외부 크기/레이아웃 적용용
 * @param transitionClipShape 배경 및 전환 이미지 clip shape
 * @param enableFadeIn 이미지 페이드인 사용 여부
 * @param isSoldOut Sold-out 상태
 */
@Composable
fun ProductTransitionableImage(
    imageUrl: String,
    transitionKey: String,
    modifier: Modifier = Modifier,
    transitionClipShape: Shape = MsAppTheme.shapes.small,
    enableFadeIn: Boolean = true,
    isSoldOut: Boolean = false,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null,
) {
    // The background is transparent instead of white when this composition local is true.
    val isRestored = LocalIsRestoredFromDetailDragBack.current
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // This layer comes first so it draws beneath the image. matchParentSize takes the outer
        // Box's size without affecting how that Box is measured. It uses the same shape as the
        // transition clip, so its corners match the image.
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(
                    if (isRestored) Color.Transparent else MsAppTheme.colors.primitive.white,
                    transitionClipShape
                )
        )
        // The image and the fallback both chain cacheTransitionImageBounds with the same
        // transitionKey, so the call happens whichever branch renders. Crop fills the whole box
        // and may trim the image edges.
        TransitionableImageOrFallback(
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope,
            key = transitionKey,
            url = imageUrl,
            modifier = Modifier.matchParentSize().cacheTransitionImageBounds(
                key = transitionKey
            ),
            fallbackModifier = Modifier.matchParentSize().cacheTransitionImageBounds(
                key = transitionKey
            ),
            transitionClipShape = transitionClipShape,
            contentScale = ContentScale.Crop,
            enableFadeIn = enableFadeIn
        )
        // The overlay is the last child, so it draws over the image.
        if (isSoldOut) {
            SoldOutOverlay(
                modifier = Modifier.matchParentSize()
            )
        }
    }
}

/**
 * Portrait variant that fixes the size before appending the caller's modifier. For example, a
 * 300dp-wide slot gives a 400dp-tall image.
 */
@Composable
fun ProductTransitionablePortraitImage(
    imageUrl: String,
    transitionKey: String,
    modifier: Modifier = Modifier,
    transitionClipShape: Shape = MsAppTheme.shapes.small,
    enableFadeIn: Boolean = true,
    isSoldOut: Boolean = false,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null,
) {
    ProductTransitionableImage(
        imageUrl = imageUrl,
        transitionKey = transitionKey,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(3f / 4f)
            .then(modifier),
        transitionClipShape = transitionClipShape,
        enableFadeIn = enableFadeIn,
        isSoldOut = isSoldOut,
        sharedTransitionScope = sharedTransitionScope,
        animatedVisibilityScope = animatedVisibilityScope
    )
}

/**
 * Sold-out 오버레이
 */
@Composable
fun SoldOutOverlay(
    modifier: Modifier = Modifier
) {
    // The alpha of 153/255 is about 60% opacity, so the product image stays faintly visible behind
    // the label.
    Box(
        modifier = modifier.background(Color(41, 41, 41, 153)),
        contentAlignment = Alignment.Center
    ) {
        // The line height equals the font size, so the centred label adds no extra vertical
        // padding.
        Text(
            "SOLD OUT",
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.white,
                fontSize = MsAppTheme.typography.fontSize.medium,
                fontWeight = FontWeight(550),
                fontFamily = MsAppTheme.typography.customFont.poppinsMediumSemiBold,
                letterSpacing = 1.5.ssp,
                lineHeight = MsAppTheme.typography.fontSize.medium
            )
        )
    }
}
