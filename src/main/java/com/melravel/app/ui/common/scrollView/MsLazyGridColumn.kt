package com.melravel.app.ui.common.scrollView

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.melravel.app.ui.common.loading.MsFrameLoadingAnimation
import com.melravel.app.ui.common.loading.MsLoadingType
import com.melravel.app.ui.common.loading.MsPagingLoading
import com.melravel.app.ui.common.loading.MsPullToRefreshLoading
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.toSdp
import com.melravel.libs.ui.utils.modifier.overScroll.TcOverScrollType
import com.melravel.libs.ui.utils.modifier.overScroll.tcOverScroll

/**
 * 스크롤 로직 + 로딩 UI가 결합된 그리드 스크롤뷰
 *
 * [tcOverScroll] 스크롤 로직과
 * [MsFrameLoadingAnimation], [MsPullToRefreshLoading], [MsPagingLoading]을 결합합니다.
 *
 * ## 사용법
 * ```kotlin
 * val gridState = rememberLazyGridState()
 * var isRefreshing by remember { mutableStateOf(false) }
 *
 * MsLazyGridColumn(
 *     gridState = gridState,
 *     isRefreshing = isRefreshing,
 *     onRefresh = { isRefreshing = true },
 *     columns = GridCells.Fixed(2)
 * ) {
 *     items(items) { item -> ItemCard(item) }
 * }
 * ```
 *
 * @param contentPadding 컨텐츠 패딩
 * @param horizontalArrangement 가로 배치
 * @param verticalArrangement 세로 배치
 * @param gridState LazyGridState
 * @param columns GridCells 설정
 * @param scrollType 스크롤 타입
 * @param bounceThreshold 바운스 전환 시작점
 * @param refreshTriggerThreshold Pull-to-Refresh 트리거 임계값
 * @param canBounce 바운스 허용 여부
 * @param canRefresh Pull-to-Refresh 허용 여부
 * @param canLoad Paging 허용 여부
 * @param canScroll 스크롤 허용 여부
 * @param isRefreshing 새로고침 중 여부 (Pull-to-Refresh)
 * @param isLoading 로딩 상태 (Paging)
 * @param onBounce 바운스 완료 콜백
 * @param onRefresh Pull-to-Refresh 콜백
 * @param onLoadMore 무한 스크롤 콜백
 * @param content LazyGrid 아이템 콘텐츠
 */
@Composable
fun MsLazyGridColumn(
    contentPadding: PaddingValues = PaddingValues(),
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
    content: LazyGridScope.() -> Unit
) {
    // Pull-to-Refresh 오프셋 추적
    var pullOffset by remember { mutableFloatStateOf(0f) }

    // tcOverScroll reports the drag distance through onOverscroll. Each update writes
    // pullOffset, which recomposes both the indicator height and the grid offset. It gets the same
    // gridState as the grid, and a vertical orientation to match LazyVerticalGrid.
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
                animationSpec = spring(stiffness = 400f),
                onOverscroll = { offset ->
                    pullOffset = offset
                },
                onRefresh = onRefresh,
                onLoad = onLoadMore,
                onBounce = onBounce
            )
    ) {
        // Pull-to-Refresh 인디케이터
        MsPullToRefreshLoading(
            Modifier
                .fillMaxWidth()
                .offset(y = contentPadding.calculateTopPadding())
                .height(pullOffset.coerceAtLeast(0f).toSdp()),
            canRefresh
        ) {
            // The animation starts as soon as the user pulls down (pullOffset > 0), before the
            // refresh threshold is reached, and keeps playing while isRefreshing stays true.
            MsFrameLoadingAnimation(
                type = MsLoadingType.PullToRefresh,
                isAnimating = isRefreshing || pullOffset > 0f
            )
        }

        // The grid is shifted by the raw pullOffset, which is not clamped as the indicator height
        // is, so a negative offset moves the grid up. Because the grid is drawn after the
        // indicator and paints over it, the indicator only shows in the gap opened by this shift.
        LazyVerticalGrid(
            columns = columns,
            modifier = Modifier
                .fillMaxSize()
                .offset(y = pullOffset.toSdp()),
            state = gridState,
            contentPadding = contentPadding,
            verticalArrangement = verticalArrangement,
            horizontalArrangement = horizontalArrangement,
            userScrollEnabled = canScroll,
            content = {
                content()

                // Paging 로딩 인디케이터
                item(
                span = { GridItemSpan(maxLineSpan) },
                key = "loading"
            ) {
                // This full-row item is always the last item, even when canLoad is false, and only
                // its visibility follows canLoad && isLoading. Its fixed key "loading" must not be
                // reused by items in content, because duplicate keys in a lazy grid throw.
                MsPagingLoading(
                    isVisible = canLoad && isLoading,
                )
            }
            }
        )

    }
}
