/*
 * Lays a vertical grid and a drawn scrollbar over each other in one Box, and hands the same
 * LazyGridState to both so the bar follows the grid's scrolling. The scrollbar never measures the
 * full content. It estimates the total height from the average height of the visible items and the
 * number of visible columns. Two derived states turn that estimate into a thumb length and a thumb
 * offset, each as a fraction of the track. The draw phase then paints a single rounded thumb,
 * darker while a scroll is in progress.
 */
package com.melravel.app.ui.common.scrollView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.melravel.libs.ui.utils.layout.responsive.sdp

/**
 * 스크롤바가 있는 LazyVerticalGrid
 */
@Composable
fun MsLazyVerticalGridWithScrollbar(
    columns: GridCells,
    modifier: Modifier = Modifier,
    state: LazyGridState = rememberLazyGridState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    showScrollbar: Boolean = true, // 스크롤바 표시 여부 (기본값 : true)
    canLoad: Boolean = true,
    isLoading: Boolean = false,
    isRefreshing: Boolean,
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    itemContent: LazyGridScope.() -> Unit,
) {
    // The scrollbar is the later child, so it draws on top of the grid and does not take space
    // from it.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // LazyVerticalGrid 본문
        MsLazyGridColumn(
            contentPadding = contentPadding,
            horizontalArrangement = horizontalArrangement,
            verticalArrangement = verticalArrangement,
            gridState = state,
            columns = columns,
            canLoad = canLoad,
            isLoading = isLoading,
            isRefreshing = isRefreshing,
            onRefresh = onRefresh,
            onLoadMore = onLoadMore,
            content = { itemContent() }
        )

        // Scrollbar (옵션)
        if (showScrollbar) {
            // This receives the same state object as the grid, which is the only link between the
            // two.
            VerticalScrollbar(
                modifier = Modifier
                    .align(Alignment.CenterEnd) // 항상 오른쪽 위치
                    .fillMaxHeight(),
                state = state
            )
        }
    }
}

/**
 * LazyGrid 에서 스크롤바 Draw
 */
@Composable
private fun VerticalScrollbar(
    modifier: Modifier = Modifier,
    state: LazyGridState,
) {
    val scrollbarCorner = 4.dp
    val scrollbarColor = Color.Gray.copy(alpha = 0.4f)
    val scrollbarActiveColor = Color.Gray.copy(alpha = 0.8f)
    // This is read during composition, so the start or end of a scroll recomposes this function
    // and switches the thumb colour.
    val isScrolling = state.isScrollInProgress

    // derivedStateOf reruns only when the layout info it reads changes, and it gives the thumb
    // length as a fraction of the track, from 0.1 to 1.
    val targetThumbSize by remember {
        derivedStateOf {
            val layoutInfo = state.layoutInfo
            val viewportHeight = (layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset).toFloat()
            val totalItems = layoutInfo.totalItemsCount

            // A zero-height viewport or an empty grid gives a full-length thumb.
            if (viewportHeight <= 0 || totalItems == 0) {
                return@derivedStateOf 1f
            }

            // 보이는 아이템들의 높이 계산
            val visibleItems = layoutInfo.visibleItemsInfo
            if (visibleItems.isEmpty()) return@derivedStateOf 1f

            // For example, visible heights of 100, 100, 120 and 120 give an average of 110. A
            // highest column index of 1 means 2 columns. With 9 items, the integer ceiling (9+1)/2
            // gives 5 rows, so the estimate is 550. A 440 viewport then yields a thumb of 0.8.
            val avgItemHeight = visibleItems.sumOf { it.size.height }.toFloat() / visibleItems.size
            // The column count comes only from the columns currently visible.
            val columns = visibleItems.maxOf { it.column } + 1
            val estimatedTotalHeight = avgItemHeight * ((totalItems + columns - 1) / columns)

            // viewport / (viewport + scrollable) = viewport / estimatedTotal
            (viewportHeight / estimatedTotalHeight)
                .coerceIn(0f, 1f)
                .coerceAtLeast(0.1f) // 최소 10% 보장
        }
    }

    // scroll 위치 (thumb 크기를 뺀 나머지 영역 기준)
    val targetScrollProgress by remember {
        // The result is the thumb's top as a fraction of the track. Scaling by (1 - thumb size)
        // keeps the bottom of the thumb inside the track. For example, a thumb of 0.25 at half of
        // maxScroll gives 0.5 × 0.75 = 0.375.
        derivedStateOf {
            val layoutInfo = state.layoutInfo
            val totalItems = layoutInfo.totalItemsCount

            // With nothing laid out, the thumb stays at the top.
            if (totalItems == 0 || layoutInfo.visibleItemsInfo.isEmpty()) {
                return@derivedStateOf 0f
            }

            val viewportHeight = (layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset).toFloat()

            // Integer division by columns turns this index into a row. For example, index 7 with 2
            // columns is row 3.
            val firstVisibleItemIndex = state.firstVisibleItemIndex
            val firstVisibleItemScrollOffset = state.firstVisibleItemScrollOffset

            // 보이는 아이템들의 높이 계산
            val visibleItems = layoutInfo.visibleItemsInfo
            val avgItemHeight = visibleItems.sumOf { it.size.height }.toFloat() / visibleItems.size
            val columns = visibleItems.maxOf { it.column } + 1
            // When the last item is laid out, measured offsets replace the average-based estimate
            // below the first visible row, so the thumb reaches the end exactly.
            val lastVisibleItem = visibleItems.lastOrNull()
            // 마지막 아이템이 보이면 실제 배치 높이를, 아니면 평균 높이로 전체 높이를 추정
            val estimatedTotalHeight = if (lastVisibleItem != null && lastVisibleItem.index == layoutInfo.totalItemsCount - 1) {
                (firstVisibleItemIndex / columns) * avgItemHeight + (lastVisibleItem.offset.y + lastVisibleItem.size.height - visibleItems.first().offset.y)
            } else {
                // This is the same row estimate the thumb size uses, so length and position agree
                // until the last item is visible.
                avgItemHeight * ((totalItems + columns - 1) / columns)
            }

            // 스크롤 범위 계산 (전체 높이 - viewport)
            val maxScroll = (estimatedTotalHeight - viewportHeight).coerceAtLeast(1f)

            // 현재 스크롤 위치 계산
            // 첫 번째 보이는 아이템의 행 번호에 평균 높이를 곱하고, 오프셋을 더함
            val currentScroll = (firstVisibleItemIndex / columns) * avgItemHeight + firstVisibleItemScrollOffset

            // 진행률 계산 (maxScroll은 1 이상이므로 안전)
            (currentScroll / maxScroll).coerceIn(0f, 1f) * (1f - targetThumbSize)
        }
    }

    // drawWithContent comes after padding, so the drawing area is the inner 4.sdp-wide strip,
    // shortened by 8.sdp in height.
    Box(
        modifier = modifier
            .width(8.sdp)
            .padding(vertical = 4.sdp, horizontal = 2.sdp)
            .drawWithContent {
                drawContent()

                // Both values are read here in the draw phase, so a scroll redraws the thumb.
                // Because progress never exceeds 1 - thumb size, thumbOffset + thumbHeight stays
                // within size.height.
                val thumbHeight = size.height * targetThumbSize
                val thumbOffset = size.height * targetScrollProgress

                // Scrollbar thumb 그리기
                drawRoundRect(
                    color = if (isScrolling) scrollbarActiveColor else scrollbarColor,
                    topLeft = Offset(0f, thumbOffset),
                    size = Size(size.width, thumbHeight),
                    cornerRadius = CornerRadius(scrollbarCorner.toPx(), scrollbarCorner.toPx())
                )
            }
    )
}
