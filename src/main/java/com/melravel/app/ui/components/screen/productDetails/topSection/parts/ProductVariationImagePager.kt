/*
 * Shows a product's media items in a horizontal pager whose selected page comes from a key held by
 * the caller, and reports swipes back as key changes. The selected index is derived from the key.
 * One effect scrolls the pager to that index when the key changes. Another calls onMediaSelected
 * once a swipe settles on a different page, so the caller must feed the new key back for the two
 * to agree. Only the selected page carries the caller's transition key, the invisible
 * shared-transition image, the load callbacks and the gesture overlay. With no items, a single
 * transition image with a null URL is shown instead.
 */
package com.melravel.app.ui.components.screen.productDetails.topSection.parts

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale

import com.melravel.app.modules.growthVerse.product.uiObject.GvProductDetail
import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.common.transition.TransitionableImageOrFallback
import com.melravel.app.ui.components.screen.productDetails.contentParts.elements.MsTransitiveImage
import com.melravel.app.ui.styles.MsAppTheme

@OptIn(ExperimentalFoundationApi::class, ExperimentalSharedTransitionApi::class)
@Composable
fun ProductVariationImagePager(
    mediaItems: List<GvProductDetail.MediaItem>,
    selectedMediaKey: String?,
    uniqueTransitionKey: String,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
    selectedImageGestureModifier: Modifier = Modifier,
    enableSelectedSharedTransition: Boolean = true,
    hideSelectedSourceImage: Boolean = false,
    onPrimaryImageSettled: () -> Unit = {},
    onMediaSelected: (String) -> Unit
) {
    // An empty list would give the pager zero pages and nothing to select, so a placeholder keeps
    // the caller's transition key on screen.
    if (mediaItems.isEmpty()) {
        MsTransitiveImage(
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope,
            transitionKey = uniqueTransitionKey,
            imageUrl = null,
            enableFadeIn = false
        )
        return
    }

    // Falls back to page 0 when the key is null or matches no item: keys [a, b, c] with "b" give
    // 1, and with "z" give 0. The index is recomputed only when the list or the key changes.
    val selectedPageIndex = remember(mediaItems, selectedMediaKey) {
        mediaItems.indexOfFirst { it.selectionKey == selectedMediaKey }
            .takeIf { it >= 0 }
            ?: 0
    }
    // initialPage is read only when the state is first created, so later key changes reach the
    // pager through the effect below.
    val pagerState = rememberPagerState(
        initialPage = selectedPageIndex,
        pageCount = { mediaItems.size }
    )

    // Restarts whenever the index changes, and scrolls only when the pager is elsewhere, so a
    // change that came from a swipe does not scroll again.
    LaunchedEffect(selectedPageIndex) {
        if (pagerState.currentPage != selectedPageIndex) {
            pagerState.animateScrollToPage(selectedPageIndex)
        }
    }

    // Waits until scrolling stops, so pages passed during a fling are not reported. If the caller
    // keeps the old key, none of these inputs change and the effect does not run again.
    LaunchedEffect(pagerState.currentPage, pagerState.isScrollInProgress, selectedPageIndex) {
        if (!pagerState.isScrollInProgress && pagerState.currentPage != selectedPageIndex) {
            onMediaSelected(mediaItems[pagerState.currentPage].selectionKey)
        }
    }

    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxWidth()
    ) { page ->
        val pageTransitionKey = if (page == selectedPageIndex) {
            // The selected page reuses the caller's key so its shared transition pairs with the
            // image that has the same key on the other screen.
            uniqueTransitionKey
        } else {
            "$uniqueTransitionKey-$page"
        }

        Box(
            modifier = Modifier.background(Color.Transparent)
        ) {
            // Success and failure on the selected page both call onPrimaryImageSettled, so the
            // caller learns the primary image is done either way. Other pages pass no callback.
            MsImage(
                url = mediaItems[page].imageUrl,
                modifier = if (page == selectedPageIndex && hideSelectedSourceImage) {
                    // The image stays laid out but is drawn fully transparent, so the page keeps
                    // its size while the source is hidden.
                    Modifier.graphicsLayer { alpha = 0f }
                } else {
                    Modifier
                }
                    .fillMaxWidth()
                    .aspectRatio(0.75f)
                    .clip(MsAppTheme.shapes.small),
                contentScale = ContentScale.Crop,
                enableFadeIn = false,
                backgroundColor = Color.Transparent,
                onSuccess = if (page == selectedPageIndex) onPrimaryImageSettled else null,
                onError = if (page == selectedPageIndex) onPrimaryImageSettled else null
            )

            // Adds a fully transparent copy with the same 0.75 aspect ratio and clip as the
            // shared-transition element, while the MsImage above stays the visible one.
            if (page == selectedPageIndex && enableSelectedSharedTransition) {
                TransitionableImageOrFallback(
                    sharedTransitionScope = sharedTransitionScope,
                    animatedVisibilityScope = animatedVisibilityScope,
                    key = pageTransitionKey,
                    url = mediaItems[page].imageUrl,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(0.75f)
                        .clip(MsAppTheme.shapes.small)
                        .alpha(0f),
                    fallbackModifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(0.75f)
                        .clip(MsAppTheme.shapes.small)
                        .alpha(0f),
                    transitionClipShape = MsAppTheme.shapes.small,
                    contentScale = ContentScale.Crop,
                    fallbackContentScale = ContentScale.Crop,
                    enableFadeIn = false,
                    fallbackEnableFadeIn = false,
                    backgroundColor = Color.Transparent,
                    fallbackBackgroundColor = Color.Transparent
                )
            }

            if (page == selectedPageIndex) {
                // Placed after both images and sized to the page, so the gesture modifier sits on
                // top and takes touches over the selected page only.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .then(selectedImageGestureModifier)
                )
            }
        }
    }
}
