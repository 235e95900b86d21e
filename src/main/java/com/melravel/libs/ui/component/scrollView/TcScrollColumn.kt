/*
 * Wraps caller content in a vertically scrolling column that adds overscroll bounce,
 * pull-to-refresh and load-more on top of a caller-owned ScrollState, plus an optional drawn
 * scrollbar. The overscroll modifier on the outer Box reports an offset through onOverscroll, and
 * that offset is stored in pullOffset. This one value sets the height of the refresh indicator and
 * shifts the column, so the indicator and the content move together. The isRefreshing and
 * isLoading flags come in as parameters, so they only change when the caller passes new values
 * after onRefresh or onLoadMore.
 */
package com.melravel.libs.ui.component.scrollView

import androidx.compose.animation.core.spring
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.melravel.libs.ui.component.loading.TcPagingLoading
import com.melravel.libs.ui.component.loading.TcPullToRefreshLoading
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.toPx
import com.melravel.libs.ui.utils.layout.responsive.toSdp
import com.melravel.libs.ui.utils.modifier.overScroll.TcOverScrollType
import com.melravel.libs.ui.utils.modifier.overScroll.tcOverScroll

@Composable
fun TcScrollColumn(
    contentPadding: PaddingValues = PaddingValues(0.dp),
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    scrollState: ScrollState,
    scrollType: TcOverScrollType = TcOverScrollType.DEFAULT,
    bounceThreshold: Dp = 40.sdp,
    refreshTriggerThreshold: Dp = 100.sdp,
    canBounce: Boolean = true,
    canRefresh: Boolean = true,
    canLoad: Boolean = true,
    canScroll: Boolean = true,
    showScrollbar: Boolean = false,
    isRefreshing: Boolean = false,
    isLoading: Boolean = false,
    onBounce: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {

    // Holds the latest value reported by onOverscroll and starts at 0. It is read during
    // composition, so each reported change recomposes the indicator and the column.
    val pullOffset = remember { mutableFloatStateOf(0f) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .tcOverScroll(
                scrollState = scrollState,
                scrollType = scrollType,
                orientation = Orientation.Vertical,
                canBounce = canBounce,
                canRefresh = canRefresh,
                canLoad = canLoad,
                isRefreshing = isRefreshing,
                isLoading = isLoading,
                bounceThreshold = bounceThreshold,
                refreshTriggerThreshold = refreshTriggerThreshold,
                animationSpec = spring(stiffness = 400f),
                onBounce = onBounce,
                onOverscroll = { offset -> pullOffset.floatValue = offset },
                onRefresh = onRefresh,
                onLoad = onLoadMore
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The indicator sits just below the top content padding. Its height is clamped at 0, so a
        // negative offset gives it no height while the column still shifts. Its progress is
        // measured against the refresh threshold converted to pixels.
        TcPullToRefreshLoading(
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = contentPadding.calculateTopPadding())
                .height(pullOffset.floatValue.coerceAtLeast(0f).toSdp()),
            enabled = canRefresh,
            isRefreshing = isRefreshing,
            currentValue = pullOffset.floatValue,
            maxValue = refreshTriggerThreshold.toPx()
        )
        // verticalScroll comes before padding, so the padding scrolls with the content. The final
        // offset moves everything by the pull amount, whether that amount is positive or negative.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(state = scrollState, enabled = canScroll)
                .padding(contentPadding)
                .offset(y = pullOffset.floatValue.toSdp()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = horizontalAlignment,
        ) {
            content()
            // Placed after the content, this indicator appears at the end of the scrolled list,
            // and only while both canLoad and isLoading are true.
            TcPagingLoading(
                isVisible = canLoad && isLoading
            )
        }

        if (showScrollbar) {
            // The scrollbar overlays the column, aligned to the end edge and spanning the full
            // height. It does not take layout space from the content.
            VerticalScrollbar(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight(),
                state = scrollState
            )
        }
    }
}

@Composable
private fun VerticalScrollbar(
    modifier: Modifier = Modifier,
    state: ScrollState,
) {
    // The thumb is more opaque (0.8) while a scroll is in progress and fades to 0.4 when idle.
    val targetAlpha = if (state.isScrollInProgress) 0.8f else 0.4f

    // Fraction of the track covered by the thumb, at least 10%
    val thumbSize = remember {
        androidx.compose.runtime.derivedStateOf {
            val viewport = state.viewportSize.toFloat()
            val maxScroll = state.maxValue
            // The content height is the viewport plus the scroll range. For example, a 1000 px
            // viewport with maxValue 3000 gives 4000 px, so the ratio is 0.25. A 100 px viewport
            // with maxValue 9900 gives a ratio of 0.01, which is raised to the 0.1 floor.
            val totalContentHeight = viewport + maxScroll

            if (totalContentHeight == 0f || viewport == 0f) {
                1f
            } else {
                val ratio = viewport / totalContentHeight
                ratio.coerceIn(0.1f, 1f)
            }
        }
    }

    // Thumb top position as a fraction of the track height
    val thumbOffset = remember {
        androidx.compose.runtime.derivedStateOf {
            val maxScroll = state.maxValue
            // When there is no scroll range, the thumb stays at the top and the division below
            // never runs with a zero divisor.
            if (maxScroll == 0) return@derivedStateOf 0f

            val scrollProgress = state.value.toFloat() / maxScroll
            val maxThumbMove = 1f - thumbSize.value

            // For example, with value 1500 of 3000 the progress is 0.5, and a 0.25 thumb can move
            // 0.75, so its top is at 0.375. At the end, the top reaches 0.75 and the thumb's
            // bottom meets the track end.
            scrollProgress.coerceIn(0f, 1f) * maxThumbMove
        }
    }

    val thumbColor = if (state.isScrollInProgress) {
        Color.Gray.copy(alpha = targetAlpha)
    } else {
        Color.Gray.copy(alpha = targetAlpha)
    }

    // The width includes the padding, so the drawing area is 4 sdp wide and inset 4 sdp
    // vertically. drawWithContent follows the padding, so size describes that inner track.
    Box(
        modifier = modifier
            .width(8.sdp)
            .padding(horizontal = 2.sdp, vertical = 4.sdp)
            .drawWithContent {
                drawContent()
                // The fractions from the derived states are scaled to pixels of the padded track
                // height.
                val thumbHeight = size.height * thumbSize.value
                val thumbTopOffset = size.height * thumbOffset.value

                drawRoundRect(
                    color = thumbColor,
                    topLeft = Offset(0f, thumbTopOffset),
                    size = Size(size.width, thumbHeight),
                    cornerRadius = CornerRadius(4.dp.toPx())
                )
            }
    )
}
