/*
 * Lays out a vertical lazy grid that fills its space and overlays a thin scrollbar along its end
 * edge. Both read one LazyGridState created here, so callers cannot pass their own state and the
 * thumb follows whatever layout the grid reports. The scrollbar estimates total content height
 * from the average height of the items currently laid out. From that it derives a thumb length and
 * a thumb start, then draws a rounded gray bar that grows more opaque while a scroll is in
 * progress.
 */
package com.melravel.libs.ui.component.scrollView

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
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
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

@Composable
fun TcLazyVerticalGridWithScrollbar(
    columns: GridCells,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    itemContent: LazyGridScope.() -> Unit
) {
    val state = rememberLazyGridState()

    Box(
        modifier = modifier.fillMaxSize()
    ) {
        LazyVerticalGrid(
            columns = columns,
            modifier = Modifier.fillMaxSize(),
            state = state,
            contentPadding = contentPadding,
            verticalArrangement = verticalArrangement,
            horizontalArrangement = horizontalArrangement,
            content = itemContent
        )

        // Declared after the grid inside the Box, so it draws on top of it. Its full height
        // becomes the track.
        VerticalScrollbar(
            Modifier
                .align(Alignment.CenterEnd)
                .fillMaxHeight(),
            state
        )
    }
}

@Composable
private fun VerticalScrollbar(modifier: Modifier = Modifier, state: LazyGridState) {
    // This is read during composition, not in the draw block, so starting or stopping a scroll
    // recomposes this function and changes the thumb's opacity.
    val scrollInProgress = state.isScrollInProgress

    // Thumb length as a fraction of the track, estimated from the average visible item height.
    val thumbSizeFraction by remember {
        derivedStateOf {
            val layoutInfo = state.layoutInfo
            val totalItems = layoutInfo.totalItemsCount
            val viewportHeight = layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset

            // An empty grid or an unmeasured viewport gives a full-length thumb instead of
            // dividing by zero.
            if (viewportHeight <= 0 || totalItems == 0) {
                1f
            } else {
                val avgItemHeight = layoutInfo.visibleItemsInfo
                    .takeIf { it.isNotEmpty() }
                    ?.sumOf { it.size.height }
                    ?.toFloat()
                    ?.div(layoutInfo.visibleItemsInfo.size)
                    ?: return@derivedStateOf 1f

                // Example: 40 rows averaging 100px in an 800px viewport gives 800 / 4000 = 0.2 of
                // the track. The 0.1 floor keeps the thumb visible on very long lists.
                val columnCount = layoutInfo.visibleItemsInfo.maxOf { it.column } + 1
                // Integer division rounds up to whole rows: 10 items in 3 columns give (10 + 2) /
                // 3 = 4 rows. The column count comes from the highest visible column index, so it
                // reflects only the items laid out now.
                val totalContentHeight = avgItemHeight * ((totalItems + columnCount - 1) / columnCount)
                (viewportHeight / totalContentHeight).coerceIn(0f, 1f).coerceAtLeast(0.1f)
            }
        }
    }

    // Thumb start position as a fraction of the track, leaving room for the thumb itself.
    val thumbOffsetFraction by remember {
        derivedStateOf {
            val layoutInfo = state.layoutInfo
            val totalItems = layoutInfo.totalItemsCount

            // With nothing laid out there is no average to estimate from, so the thumb stays at
            // the top.
            if (totalItems == 0 || layoutInfo.visibleItemsInfo.isEmpty()) {
                0f
            } else {
                val viewportHeight = layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset
                val currentIndex = state.firstVisibleItemIndex
                val currentScrollOffset = state.firstVisibleItemScrollOffset

                val visibleItems = layoutInfo.visibleItemsInfo
                // Once the last item is on screen, the height from the first visible item on is
                // measured from laid-out offsets instead of the average estimate.
                val totalContentHeight = if (visibleItems.isNotEmpty() && visibleItems.last().index == totalItems - 1) {
                    val lastVisible = visibleItems.last()
                    // Items above the first visible one are still estimated as the visible average
                    // height times the first visible index.
                    val heightBefore = visibleItems.sumOf { it.size.height }.toFloat() / visibleItems.size * currentIndex
                    heightBefore + (lastVisible.offset.y + lastVisible.size.height - visibleItems.first().offset.y).toFloat()
                } else {
                    val averageItemHeight = visibleItems.sumOf { it.size.height }.toFloat() / visibleItems.size
                    // For example, visible items averaging 100px with 50 items give an estimated
                    // 5000px.
                    averageItemHeight * totalItems
                }

                // The floor of 1 keeps the division below from using zero or a negative number
                // when the content is no taller than the viewport.
                val scrollableContentHeight = (totalContentHeight - viewportHeight).coerceAtLeast(1f)
                val itemScrollHeight = visibleItems.takeIf { it.isNotEmpty() }
                    ?.sumOf { it.size.height }
                    ?.toFloat()
                    ?.div(visibleItems.size)
                    ?.times(currentIndex)
                    ?: 0f
                // This adds the pixels by which the first visible item has already scrolled past
                // the top.
                val totalCurrentScroll = itemScrollHeight + currentScrollOffset
                val scrollFraction = (totalCurrentScroll / scrollableContentHeight).coerceIn(0f, 1f)

                // Scaling by the track space left after the thumb keeps the thumb's bottom inside
                // the track. At scrollFraction 0.5 with a thumb of 0.2, the thumb starts at 0.4
                // and ends at 0.6.
                scrollFraction * (1f - thumbSizeFraction)
            }
        }
    }

    val thumbWidth = 8.sdp
    val thumbPadding = 4.sdp

    // The 8 sdp width minus 2 sdp of padding on each side leaves a 4 sdp wide track, inset 4 sdp
    // at top and bottom. Because drawWithContent comes after the padding, size inside it is that
    // inner area.
    Box(
        modifier = modifier
            .width(thumbWidth)
            .padding(
                horizontal = 2.sdp,
                vertical = thumbPadding
            )
            .drawWithContent {
                drawContent()

                // Both fractions are state reads made inside the draw block, so a change in either
                // redraws the thumb without recomposing.
                val thumbHeight = size.height * thumbSizeFraction
                val thumbOffset = size.height * thumbOffsetFraction
                val thumbAlpha = if (scrollInProgress) 0.8f else 0.4f

                drawRoundRect(
                    color = Color.Gray.copy(alpha = thumbAlpha),
                    topLeft = Offset(0f, thumbOffset),
                    size = Size(size.width, thumbHeight),
                    cornerRadius = CornerRadius(4.dp.toPx())
                )
            }
    )
}
