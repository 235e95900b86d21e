/*
 * Shows a lazy vertical list with a thin scrollbar drawn over its right edge. The public
 * composable creates one LazyListState and passes it to both the LazyColumn and the private
 * scrollbar, so the scrollbar follows the list's layout info as it scrolls. The scrollbar
 * estimates total content height from the average size of the visible items. From that it derives
 * the thumb's length and position as fractions of its track, then paints the thumb in a draw
 * modifier, darker while a scroll is in progress.
 */
package com.melravel.libs.ui.component.scrollView

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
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
import androidx.compose.ui.unit.dp
import com.melravel.libs.ui.utils.layout.responsive.sdp
import kotlin.math.max

@Composable
fun TcLazyColumnWithScrollbar(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    itemContent: LazyListScope.() -> Unit,
) {
    // This single state is shared by the list and the scrollbar; without it the thumb would not
    // follow the list.
    val state = rememberLazyListState()

    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = state,
            contentPadding = contentPadding,
            content = itemContent,
        )
        // Declared after the LazyColumn so it is drawn on top of the list, pinned to the end edge
        // at full height.
        VerticalScrollbar(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .fillMaxHeight(),
            state = state,
        )
    }
}

@Composable
private fun VerticalScrollbar(
    modifier: Modifier = Modifier,
    state: LazyListState,
) {
    // Read during composition and captured by the draw lambda below, so a change in scrolling
    // recomposes and updates the thumb colour.
    val scrollInProgress = state.isScrollInProgress

    // Thumb length as a fraction of the track, estimated from the average visible item height
    val thumbSizeFraction = remember {
        derivedStateOf {
            val layoutInfo = state.layoutInfo
            val viewportHeight = layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset
            val itemCount = layoutInfo.totalItemsCount

            if (itemCount == 0) return@derivedStateOf 1F

            val visibleItems = layoutInfo.visibleItemsInfo
            if (visibleItems.isEmpty()) return@derivedStateOf 1F

            val averageItemHeight = visibleItems.sumOf { it.size } / visibleItems.size.toFloat()
            // Example: a 1000 px viewport with 100 px average items and 50 items gives 1000 / 5000
            // = 0.2.
            val thumbSize = viewportHeight / (averageItemHeight * itemCount)

            // A floor of 0.1 keeps the thumb visible for long lists: 1000 items of 100 px would
            // give 0.01, which is raised to 0.1.
            max(0.1f, thumbSize.coerceIn(0F, 1F))
        }
    }

    val thumbOffsetFraction = remember {
        derivedStateOf {
            val layoutInfo = state.layoutInfo
            val itemCount = layoutInfo.totalItemsCount
            if (itemCount == 0 || layoutInfo.visibleItemsInfo.isEmpty()) return@derivedStateOf 0F

            val firstVisibleItemIndex = state.firstVisibleItemIndex
            val firstVisibleItemScrollOffset = state.firstVisibleItemScrollOffset
            val viewportHeight = layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset

            val visibleItems = layoutInfo.visibleItemsInfo
            val averageItemHeight = visibleItems.sumOf { it.size } / visibleItems.size.toFloat()

            val scrollOffset = firstVisibleItemIndex * averageItemHeight + firstVisibleItemScrollOffset
            val totalContentHeight = itemCount * averageItemHeight

            // A floor of 1 avoids dividing by zero or a negative value when the content fits the
            // viewport. Scaling by (1 - thumb fraction) keeps the thumb's bottom inside the track.
            // Example: index 10, 100 px average and 50 px offset give 1050; with a 4000 px range
            // that is 0.2625 × 0.8 = 0.21.
            val scrollableRange = max(1F, totalContentHeight - viewportHeight)
            (scrollOffset / scrollableRange).coerceIn(0F, 1F) * (1F - thumbSizeFraction.value)
        }
    }

    Box(
        modifier = modifier
            .width(8.sdp)
            .padding(horizontal = 2.sdp, vertical = 4.sdp)
            .drawWithContent {
                drawContent()

                // Here size is the box after its padding, so the thumb spans the padded track.
                val thumbHeight = size.height * thumbSizeFraction.value
                val thumbOffset = size.height * thumbOffsetFraction.value

                drawRoundRect(
                    color = if (scrollInProgress) {
                        Color.Gray.copy(alpha = 0.8f)
                    } else {
                        Color.Gray.copy(alpha = 0.4f)
                    },
                    topLeft = Offset(0F, thumbOffset),
                    size = Size(size.width, thumbHeight),
                    cornerRadius = CornerRadius(4.dp.toPx()),
                )
            },
    )
}
