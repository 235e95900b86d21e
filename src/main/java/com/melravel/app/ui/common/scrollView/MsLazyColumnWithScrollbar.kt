/*
 * Wraps MsLazyColumn in a full-size Box and, when showScrollbar is set, overlays a thin vertical
 * scrollbar on its right edge that reads the same LazyListState. The scrollbar has no exact scroll
 * metrics, so it estimates thumb length and thumb position from the average size of the currently
 * visible items. Both values are fractions of the track height, and the position uses the length,
 * so the thumb never runs past the bottom. The thumb is drawn as a rounded rectangle and is darker
 * while a scroll is in progress.
 */
package com.melravel.app.ui.common.scrollView

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.overScroll.TcOverScrollType

import kotlin.math.max

/**
 * listState is shared by the list and the scrollbar, so the thumb follows any scroll applied
 * through that state.
 */
@Composable
fun MsLazyColumnWithScrollbar(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    listState: LazyListState,
    scrollType: TcOverScrollType? = TcOverScrollType.DEFAULT,
    bounceThreshold: Dp = 40.sdp,
    refreshTriggerThreshold: Dp = 100.sdp,
    canBounce: Boolean = true,
    canRefresh: Boolean = true,
    canLoad: Boolean = true,
    canScroll: Boolean = true,
    isRefreshing: Boolean = false,
    isLoading: Boolean = false,
    showScrollbar: Boolean = true,
    onBounce: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    content: LazyListScope.() -> Unit,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        MsLazyColumn(
            contentPadding = contentPadding,
            listState = listState,
            scrollType = scrollType,
            bounceThreshold = bounceThreshold,
            refreshTriggerThreshold = refreshTriggerThreshold,
            canBounce = canBounce,
            canRefresh = canRefresh,
            canLoad = canLoad,
            canScroll = canScroll,
            isRefreshing = isRefreshing,
            isLoading = isLoading,
            onBounce = onBounce,
            onRefresh = onRefresh,
            onLoadMore = onLoadMore,
            content = content,
        )

        // 세로 스크롤바
        if (showScrollbar) {
            // Declared after the list inside the Box, so it is drawn over the list's right edge.
            VerticalScrollbar(
                state = listState,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight()
            )
        }
    }
}


@Composable
private fun VerticalScrollbar(
    modifier: Modifier = Modifier,
    state: LazyListState,
) {
    // 스크롤 진행 중 여부
    val isScrolling = state.isScrollInProgress

    // 스크롤바 thumb 길이 계산
    val scrollbarHeight = remember {
        derivedStateOf {
            val viewportHeight = state.layoutInfo.viewportEndOffset -
                    state.layoutInfo.viewportStartOffset

            // With no visible items or an empty list, the thumb fills the whole track.
            if (state.layoutInfo.visibleItemsInfo.isEmpty() ||
                state.layoutInfo.totalItemsCount == 0
            ) {
                return@derivedStateOf 1f
            }

            // Off-screen items are assumed to be as tall as the average visible one, so the thumb
            // can jump when item heights vary.
            val averageItemSize = state.layoutInfo.visibleItemsInfo
                .sumOf { it.size }
                .toFloat() / state.layoutInfo.visibleItemsInfo.size

            val totalContentSize = averageItemSize * state.layoutInfo.totalItemsCount
            val visibleRatio = viewportHeight.toFloat() / totalContentSize

            // Example: a 1000px viewport with 5 visible items totalling 1000px gives an average of
            // 200, and 50 items give 10000, so the thumb is 0.1 of the track. The 0.1 floor keeps
            // the thumb grabbable on long lists, so 500 items still give 0.1, not 0.01.
            max(0.1f, visibleRatio.coerceIn(0f, 1f))
        }
    }

    // 스크롤바 위치 계산
    val scrollbarTop = remember {
        derivedStateOf {
            if (state.layoutInfo.visibleItemsInfo.isEmpty() ||
                state.layoutInfo.totalItemsCount == 0
            ) {
                return@derivedStateOf 0f
            }

            val viewportHeight = state.layoutInfo.viewportEndOffset -
                    state.layoutInfo.viewportStartOffset

            val firstVisibleItemIndex = state.firstVisibleItemIndex
            val firstVisibleItemOffset = state.firstVisibleItemScrollOffset

            val averageItemSize = state.layoutInfo.visibleItemsInfo
                .sumOf { it.size }
                .toFloat() / state.layoutInfo.visibleItemsInfo.size

            val totalContentSize = averageItemSize * state.layoutInfo.totalItemsCount

            val scrollableDistance = totalContentSize - viewportHeight
            // Continuing the example, index 10 with offset 50 gives 2050px of the 9000px
            // scrollable distance, a ratio of about 0.228, and a top of about 0.205 with a maximum
            // top of 0.9.
            val currentScrollPosition = (firstVisibleItemIndex * averageItemSize +
                    firstVisibleItemOffset)

            // The floor of 1 avoids dividing by zero or by a negative value when the content is
            // shorter than the viewport.
            val scrollRatio = (currentScrollPosition / scrollableDistance.coerceAtLeast(1f))
                .coerceIn(0f, 1f)

            // The thumb top is limited to the space left above the thumb, so top plus height stays
            // within 1.
            val maxScrollbarTop = 1f - scrollbarHeight.value

            scrollRatio * maxScrollbarTop
        }
    }

    // 스크롤바 그리기
    val scrollbarDrawScope: ContentDrawScope.() -> Unit = remember(isScrolling) {
        {
            drawContent()

            // size is the padded inner area: 4sdp wide, and 8sdp shorter than the track.
            val height = size.height * scrollbarHeight.value
            val top = size.height * scrollbarTop.value

            drawRoundRect(
                color = if (isScrolling) {
                    Color.Gray.copy(alpha = 0.8f)
                } else {
                    Color.Gray.copy(alpha = 0.4f)
                },
                topLeft = Offset(0f, top),
                size = Size(size.width, height),
                cornerRadius = CornerRadius(4.dp.toPx())
            )
        }
    }

    Box(
        modifier = modifier
            .width(8.sdp)
            .padding(vertical = 4.sdp, horizontal = 2.sdp)
            .drawWithContent(scrollbarDrawScope)
    )
}
