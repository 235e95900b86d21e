/*
 * Shows a vertical lazy grid wrapped in an overscroll modifier that handles pull-to-refresh,
 * bounce and load-more. The modifier reports a pull offset through onOverscroll, and that offset
 * is stored in pullOffset. One value both sizes the refresh indicator and pushes the grid down by
 * the same amount. The refreshing and loading flags belong to the caller, who passes isRefreshing
 * and isLoading back in. The caller's grid content always gets a full-width trailing item that
 * hosts the paging loader.
 */
package com.melravel.libs.ui.component.gridView

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.melravel.libs.ui.component.loading.TcPagingLoading
import com.melravel.libs.ui.component.loading.TcPullToRefreshLoading
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.toPx
import com.melravel.libs.ui.utils.layout.responsive.toSdp
import com.melravel.libs.ui.utils.modifier.overScroll.TcOverScrollType
import com.melravel.libs.ui.utils.modifier.overScroll.tcOverScroll

/**
 * gridState is required because the overscroll modifier and the grid must read the same scroll
 * position; the caller owns it.
 */
@Composable
fun TcLazyGridColumn(
    contentPadding: PaddingValues = PaddingValues(0.dp, 0.dp),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    gridState: LazyGridState,
    columns: GridCells,

    scrollType: TcOverScrollType = TcOverScrollType.DEFAULT,
    bounceThreshold: Dp = 40.sdp,
    refreshTriggerThreshold: Dp = 100.sdp,
    canBounce: Boolean = true,
    canRefresh: Boolean = true,
    canLoad: Boolean = true,
    canScroll: Boolean = true,
    isRefreshing: Boolean = false,
    isLoading: Boolean = false,
    onBounce: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    content: LazyGridScope.() -> Unit,
) {
    // Holds the latest offset from the modifier, on the same scale as
    // refreshTriggerThreshold.toPx(). It can go negative, which moves the grid up while the
    // indicator height stays at zero.
    var pullOffset by remember { mutableFloatStateOf(0f) }


    // TopStart stacks the indicator and the grid from the same top edge. The grid is drawn later,
    // so the indicator only shows in the gap the grid's offset opens.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .tcOverScroll(
                gridState = gridState,
                scrollType = scrollType,
                orientation = Orientation.Vertical,
                canBounce = canBounce,
                canRefresh = canRefresh,
                canLoad = canLoad,
                isRefreshing = isRefreshing,
                isLoading = isLoading,
                bounceThreshold = bounceThreshold,
                refreshTriggerThreshold = refreshTriggerThreshold,
                animationSpec = spring(
                    stiffness = Spring.StiffnessMediumLow,
                ),
                onOverscroll = { newOffset ->
                    pullOffset = newOffset
                },
                onRefresh = onRefresh,
                onLoad = onLoadMore,
                onBounce = onBounce,
            ),
        contentAlignment = Alignment.TopStart,
    ) {

        // The indicator is pushed below the top content padding, and its height is pullOffset
        // clamped at zero. For example, with a threshold whose toPx is 100, a pullOffset of 150
        // gives currentValue 150 against maxValue 100.
        TcPullToRefreshLoading(
            modifier = Modifier
                .fillMaxWidth()
                .offset(
                    x = 0.dp,
                    y = contentPadding.calculateTopPadding(),
                )
                .height(pullOffset.coerceAtLeast(0f).toSdp()),
            enabled = canRefresh,
            isRefreshing = isRefreshing,
            currentValue = pullOffset,
            maxValue = refreshTriggerThreshold.toPx(),
        )


        // The grid moves by the unclamped pullOffset, so it follows both downward pulls and
        // negative offsets. canScroll only turns off user dragging.
        LazyVerticalGrid(
            modifier = Modifier
                .fillMaxSize()
                .offset(
                    x = 0.dp,
                    y = pullOffset.toSdp(),
                ),
            state = gridState,
            columns = columns,
            contentPadding = contentPadding,
            reverseLayout = false,
            verticalArrangement = verticalArrangement,
            horizontalArrangement = horizontalArrangement,
            userScrollEnabled = canScroll,
            content = remember(canLoad, isLoading, content) {
                {
                    // The wrapping lambda is remembered with canLoad, isLoading and content as
                    // keys. The caller's items come first, so the loader item is always last.
                    content()

                    // Full-width trailing item that shows the paging loader
                    item(
                        key = "loading",
                        span = { GridItemSpan(maxLineSpan) }
                    ) {
                        // This item stays in the grid even when the loader is hidden. Its fixed
                        // key "loading" must not be reused by any caller item, because lazy grid
                        // keys have to be unique.
                        TcPagingLoading(isVisible = canLoad && isLoading)
                    }
                }
            },
        )
    }
}
