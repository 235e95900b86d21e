/*
 * Renders brand logos in a vertical list that behaves like a picker wheel, where the item nearest
 * the viewport centre becomes the focused one. Scroll position is turned into a centred index,
 * which is reported upward through onFocusChanged. The caller's focusedIndex then drives each
 * row's height, opacity and arrow, and the snap correction after scrolling. Logos are prefetched
 * at original size through the shared singleton loader when the brand list changes.
 */
package com.melravel.app.ui.components.screen.brandTop

import android.content.Context
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.size.Size
import com.melravel.app.modules.melravel.brand.uiObject.MsBrandTop
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.common.image.MsImage
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable
import kotlin.math.abs

@Composable
fun BrandListView(
    modifier: Modifier = Modifier,
    brands: List<MsBrandTop>,
    focusedIndex: Int,
    onFocusChanged: (Int) -> Unit,
    onItemClicked: (MsBrandTop) -> Unit,
    scrollAnimationDuration: Int
) {
    val context = LocalContext.current
    // The same loader instance serves both the prefetch below and every MsImage, so prefetched
    // results go through one cache.
    val imageLoader = remember(context) { SingletonImageLoader.get(context) }
    // Null or blank URLs are dropped and duplicates removed, so each logo is enqueued once. This
    // is recomputed only when a different brands list is passed.
    val logoUrls = remember(brands) {
        brands.mapNotNull { it.logoImageUrl?.takeIf(String::isNotBlank) }.distinct()
    }
    val listState = rememberLazyListState()
    val baseItemHeight = 40.sdp
    // This stays false until the first user scroll, so the snap effect cannot move the list on
    // first composition.
    var userInteracted by remember { mutableStateOf(false) }

    // 사용자가 한 번이라도 스크롤했는지 기록합니다.
    LaunchedEffect(listState.isScrollInProgress) {
        if (listState.isScrollInProgress) {
            userInteracted = true
        }
    }

    // The list layout is re-read on every scroll frame, but readers are notified only when the
    // resulting index changes. For example, with a viewport from 0 to 1000 the centre is 500, and
    // an item at offset 430 with size 100 has its centre at 480, a distance of 20.
    val currentlyCenteredIndex by remember {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            val visibleItems = layoutInfo.visibleItemsInfo
            if (visibleItems.isEmpty()) return@derivedStateOf -1

            val viewportCenter =
                (layoutInfo.viewportStartOffset + layoutInfo.viewportEndOffset) / 2

            visibleItems.minByOrNull {
                abs(it.offset + it.size / 2 - viewportCenter)
            }?.index ?: -1
        }
    }

    // A value of -1 means nothing is visible and is never reported. Row styling follows only once
    // the caller passes the new index back as focusedIndex.
    LaunchedEffect(currentlyCenteredIndex) {
        if (currentlyCenteredIndex != -1 && currentlyCenteredIndex != focusedIndex) {
            onFocusChanged(currentlyCenteredIndex)
        }
    }

    // 스크롤 후 아이템을 중앙에 스냅시킵니다.
    LaunchedEffect(listState.isScrollInProgress, userInteracted) {
        if (!listState.isScrollInProgress && userInteracted) {
            val layoutInfo = listState.layoutInfo
            // This looks up the caller's focusedIndex rather than the derived index. If that item
            // is not currently laid out, no snap happens.
            val centerItem = layoutInfo.visibleItemsInfo.find { it.index == focusedIndex }
            centerItem?.let {
                val layoutHeight = layoutInfo.viewportSize.height
                val viewportCenter = layoutInfo.viewportStartOffset + layoutHeight / 2
                val itemCenter = it.offset + it.size / 2
                // A positive value scrolls forward. For example, an item centre of 560 against a
                // viewport centre of 500 scrolls by 60, moving the item up into the centre.
                val scrollCorrection = (itemCenter - viewportCenter).toFloat()
                // The animated scroll sets isScrollInProgress itself, which restarts this effect
                // when it ends. The threshold makes that rerun finish without animating again.
                if (abs(scrollCorrection) > 1f) {
                    listState.animateScrollBy(
                        value = scrollCorrection,
                        animationSpec = tween(
                            durationMillis = scrollAnimationDuration,
                            easing = FastOutSlowInEasing
                        )
                    )
                }
            }
        }
    }

    // This prefetch uses the same data and size as each row's request.
    LaunchedEffect(logoUrls) {
        logoUrls.forEach { url ->
            imageLoader.enqueue(createOriginalSizeLogoRequest(context, url))
        }
    }

    BoxWithConstraints(modifier = modifier) {
        // 중앙 아이템이 뷰포트 중앙에 오도록 위아래 여백을 계산합니다.
        val containerHeightPx = maxHeight
        // If baseItemHeight resolves to 40dp in a 400dp container, each side gets 180dp. This
        // padding lets the first and last items reach the centre.
        val paddingHeightPx = (containerHeightPx - baseItemHeight) / 2

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(vertical = paddingHeightPx),
            verticalArrangement = Arrangement.spacedBy(20.sdp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            itemsIndexed(
                items = brands,
                key = { _, item -> item.code }
            ) { index, brand ->
                // 인덱스 거리 계산
                val distance = abs(index - focusedIndex)

                // 거리에 따른 스타일(높이, 투명도) 결정
                val (alpha, targetHeight) = when (distance) {
                    0 -> 1.0f to baseItemHeight  // 중앙 아이템
                    1 -> 0.7f to 35.sdp  // 1칸 뒤
                    2 -> 0.4f to 30.sdp // 2칸 뒤
                    3 -> 0.2f to 20.sdp // 3칸 뒤
                    else -> 0.0f to 0.sdp
                }

                // The animation begins at the first target it is given, so a row that scrolls into
                // composition appears at its final style without animating.
                val alphaAnim = animateFloatAsState(
                    targetValue = alpha,
                    animationSpec = tween(
                        durationMillis = scrollAnimationDuration,
                        easing = FastOutSlowInEasing
                    ),
                )

                val heightAnim = animateDpAsState(
                    targetValue = targetHeight,
                    animationSpec = tween(
                        durationMillis = scrollAnimationDuration,
                        easing = FastOutSlowInEasing
                    ),
                )

                val iconSize = 24.sdp
                val isSelected = distance == 0

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The request is rebuilt only when the URL or context changes. It is null for
                    // a missing or blank URL.
                    val logoRequest = remember(brand.logoImageUrl, context) {
                        brand.logoImageUrl?.takeIf(String::isNotBlank)?.let { logoUrl ->
                            createOriginalSizeLogoRequest(context, logoUrl)
                        }
                    }

                    MsImage(
                        url = brand.logoImageUrl,
                        modifier = Modifier
                            .height(heightAnim.value)
                            .tcClickable {
                                onItemClicked(brand)
                            }
                            .alpha(alpha = alphaAnim.value),
                        contentScale = ContentScale.Fit,
                        imageLoader = imageLoader,
                        request = logoRequest
                    )

                    // 화살표 아이콘 애니메이션
                    val arrowAlpha by animateFloatAsState(
                        targetValue = if (isSelected) 1f else 0f,
                        animationSpec = tween(durationMillis = scrollAnimationDuration)
                    )

                    // The arrow slides in from 50dp to the right while fading in as its row
                    // becomes the focused one.
                    val arrowOffset by animateDpAsState(
                        targetValue = if (isSelected) 0.dp else 50.dp,
                        animationSpec = tween(durationMillis = scrollAnimationDuration)
                    )

                    TcIcon(
                        icon = MsIcons.Arrow.Right.White,
                        modifier = Modifier
                            .size(iconSize)
                            .offset(x = arrowOffset)
                            .alpha(arrowAlpha)
                    )
                }
            }
        }
    }
}

/**
 * Size.ORIGINAL loads the image at its intrinsic size instead of the view's size, so the prefetch
 * and the displayed image ask for the same dimensions.
 */
private fun createOriginalSizeLogoRequest(context: Context, imageUrl: String): ImageRequest =
    ImageRequest.Builder(context)
        .data(imageUrl)
        .size(Size.ORIGINAL)
        .build()
