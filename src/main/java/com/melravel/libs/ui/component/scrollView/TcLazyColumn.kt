package com.melravel.libs.ui.component.scrollView

import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.melravel.libs.ui.component.loading.TcPagingLoading
import com.melravel.libs.ui.component.loading.TcPullToRefreshLoading
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.toPx
import com.melravel.libs.ui.utils.layout.responsive.toSdp
import com.melravel.libs.ui.utils.modifier.overScroll.TcOverScrollType
import com.melravel.libs.ui.utils.modifier.overScroll.tcOverScroll

/**
 *
 * Description: TcLazyColumn 컴포넌트
 * TcOverScroll 효과가 적용된 LazyColumn
 *
 * 사용 예시 (상태 및 콜백 분리):
 * ```
 * val isRefreshing = remember { mutableStateOf(false) }
 * val isLoadingMore = remember { mutableStateOf(false) }
 *
 * TcLazyColumn(
 *     listState = rememberLazyListState(),
 *     isRefreshing = isRefreshing.value,
 *     isLoading = isLoadingMore.value,
 *     onRefresh = { // 새로고침 로직 시작, isRefreshing.value = true 처리 },
 *     onLoadMore = { // 추가 로딩 로직 시작, isLoadingMore.value = true 처리 }
 * ) {
 *     items(100) { Text("Item $it") }
 * }
 * ```
 */
@Composable
fun TcLazyColumn(
    contentPadding: PaddingValues = PaddingValues(),
    listState: LazyListState,
    scrollType: TcOverScrollType = TcOverScrollType.DEFAULT,
    bounceThreshold: Dp = 40.sdp,
    refreshTriggerThreshold: Dp = 100.sdp,
    canBounce: Boolean = true,
    canRefresh: Boolean = true,
    canLoad: Boolean = true,
    canScroll: Boolean = true,

    // [외부 상태 주입] ViewModel 등에서 관리되는 새로고침 상태
    isRefreshing: Boolean = false,
    // [외부 상태 주입] ViewModel 등에서 관리되는 로딩 상태
    isLoading: Boolean = false,

    // [거동 콜백]
    onBounce: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},

    // 컨텐츠 정의
    content: LazyListScope.() -> Unit
) {
    // Last pull distance reported by tcOverScroll. It is used unclamped as the list's vertical
    // offset, so a negative value shifts the list up, but clamped at zero for the refresh
    // indicator's height, so an upward pull gives it no height.
    var pullOffset by remember { mutableFloatStateOf(0f) }

    // Children stack in order, so the list is drawn over the indicator. The indicator is shifted
    // down by the top content padding, and the list moving down by pullOffset uncovers it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .tcOverScroll(
                listState = listState,
                scrollType = scrollType,
                orientation = Orientation.Vertical,
                canBounce = canBounce,
                canRefresh = canRefresh,
                canLoad = canLoad,
                // [상태 전달] 외생 변수로 받은 상태들을 하위 모디파이어로 넘김
                isLoading = isLoading,
                isRefreshing = isRefreshing,
                bounceThreshold = bounceThreshold,
                refreshTriggerThreshold = refreshTriggerThreshold,
                animationSpec = spring(stiffness = 400f),
                onOverscroll = { pullOffset = it },
                onRefresh = onRefresh,
                onLoad = onLoadMore,
                onBounce = onBounce,
            )
    ) {
        // Pull-to-Refresh Loading UI ( 당겨서 새로고침 )
        TcPullToRefreshLoading(
            modifier = Modifier.fillMaxWidth()
                .offset(y = contentPadding.calculateTopPadding())
                .height(pullOffset.coerceAtLeast(0f).toSdp()),
            enabled = canRefresh,
            isRefreshing = isRefreshing,
            currentValue = pullOffset,
            maxValue = refreshTriggerThreshold.toPx()
        )

        // Lazy Column
        LazyColumn(
            state = listState,
            contentPadding = contentPadding,
            modifier = Modifier
                .fillMaxSize()
                .offset(y = pullOffset.toSdp()),
            userScrollEnabled = canScroll,
            content = {
                content(this)
                item( key = "loading") {
                    // This item is always appended after the caller's items, even when hidden, so
                    // it stays the last row. A caller item keyed "loading" would collide with it,
                    // and LazyColumn rejects duplicate keys.
                    TcPagingLoading(
                        isVisible = canLoad && isLoading
                    )
                }
            }
        )
    }
}
