/*
 * Shows a horizontal pager inside a column whose overscroll modifier is given the same pager
 * state, with refresh turned off and bouncing controlled by canBounce. Each overscroll amount the
 * modifier reports through onOverscroll is stored in offsetValue. The pager is then drawn shifted
 * sideways by that amount after conversion with toSdp. The indicator slot sits below the pager and
 * receives the page count and current page.
 */
package com.melravel.libs.ui.component.pager

import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Dp

import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.toSdp
import com.melravel.libs.ui.utils.modifier.overScroll.TcOverScrollType
import com.melravel.libs.ui.utils.modifier.overScroll.tcOverScroll

@Composable
fun TcHorizontalPager(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    pageSize: PageSize = PageSize.Fill,
    snapPosition: SnapPosition = SnapPosition.Start,
    canBounce: Boolean = true,
    pageSpacing: Dp = 0.sdp,
    contentPadding: PaddingValues = PaddingValues(),
    userScrollEnabled: Boolean = true,
    indicator: @Composable (pageCount: Int, currentPage: Int) -> Unit = { _, _ -> },
    content: @Composable PagerScope.(index: Int) -> Unit,
) {
    // Held with remember so the offset survives recomposition, and each write from onOverscroll
    // recomposes the pager at its new position.
    var offsetValue by remember { mutableFloatStateOf(0f) }
    // The caller's modifier is passed to the pager rather than this column, so the column carries
    // only the overscroll modifier.
    Column(
        modifier =
            Modifier.tcOverScroll(
                pagerState,
                emptyList<NestedScrollSource>(),
                TcOverScrollType.DEFAULT,
                Orientation.Horizontal,
                0.sdp,
                0.sdp,
                spring(stiffness = 400f),
                canBounce,
                canRefresh = false,
                isRefreshing = false,
                onOverscroll = { value ->
                    offsetValue = value
                },
                onRefresh = {},
                onBounce = {},
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // User scrolling stays off when there are fewer than two pages, even if userScrollEnabled
        // is true; for example, a pageCount of 1 gives false.
        HorizontalPager(
            state = pagerState,
            // Shift the pager by the current overscroll offset
            modifier = modifier.offset(x = offsetValue.toSdp()),
            pageSize = pageSize,
            snapPosition = snapPosition,
            contentPadding = contentPadding,
            pageSpacing = pageSpacing,
            userScrollEnabled = userScrollEnabled && pagerState.pageCount > 1,
        ) { index ->
            content(index)
        }
        // Reads pageCount and currentPage during composition, so the indicator recomposes as the
        // current page changes.
        indicator(pagerState.pageCount, pagerState.currentPage)
    }
}
