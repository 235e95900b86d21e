package com.melravel.app.ui.common.scrollView

import androidx.compose.animation.core.Spring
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
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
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
 * MsLazyColumn
 *
 * LazyColumn에 오버 스크롤 및 당겨서 새로고침 로직을 적용하여 리스트 입니다.
 *
 * @param contentPadding 콘텐츠 내부 여백
 * @param listState 리스트 상태
 * @param scrollType 스크롤 타입
 * @param bounceThreshold 최대 오버 스크롤 오프셋
 * @param refreshTriggerThreshold 새로고침 실행되는 임계값
 * @param canBounce 바운스 사용 가능
 * @param canForwardBounce 리스트가 Fit인 상태에서 아래에서 위로 올릴때 바운스 가능 (chat 등에서 유용)
 * @param canRefresh 새로고침 가능
 * @param canLoad 페이지네이션 가능
 * @param canScroll 리스트 스크롤 가능
 * @param isRefreshing 외부에서 제어하는 새로고침 상태
 * @param isLoading 외부에서 제어하는 로딩 상태
 * @param triggerWhenFit 현재 리스트가 Fit (스크롤 가능한 영역이 없는 상태) 상태 일때 위로 스크롤 시 로딩 트리거 허용
 * @param onBounce Top/Bottom에 도달하여 본격적으로 당겨지기 시작할 때
 * @param onRefresh 새로고침 트리거 시 호출
 * @param onLoadMore 페이징 트리거 시 호출
 * @param content 리스트 콘텐츠
 *
 *
 * Caution!!
 * nested scroll connection 을 이용하여, 자식 view 들과 스크롤 충돌이 날 수 있습니다.
 * 자식에서 스크롤을 사용할 경우 canScroll을 false로 설정하거나, triggerWhenFit 설정을 조정해 주세요.
 *
 */
@Composable
fun MsLazyColumn(
    contentPadding: PaddingValues = PaddingValues(),
    listState: LazyListState,
    scrollType: TcOverScrollType? = TcOverScrollType.DEFAULT,
    bounceThreshold: Dp = 40.sdp,
    refreshTriggerThreshold: Dp = 100.sdp,
    canBounce: Boolean = true,
    canForwardBounce: Boolean = true,
    canRefresh: Boolean = true,
    canLoad: Boolean = true,
    canScroll: Boolean = true,
    isRefreshing: Boolean = false,
    isLoading: Boolean = false,
    triggerWhenFit: Boolean = false,
    onBounce: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    content: LazyListScope.() -> Unit,
) {
    // Over-scroll offset reported by tcOverScroll. The same value sets the refresh indicator's
    // height and shifts the list, so the list moves down exactly as far as the indicator grows. A
    // negative value moves the list up, while the indicator height is clamped to 0.
    val offsetY = remember {
        // 각 뷰의 translateY Location
        mutableFloatStateOf(0f)
    }

    // Over-scroll handling sits on the Box, not on the LazyColumn, so the indicator and the list
    // respond to one shared offset.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .tcOverScroll(
                listState = listState,
                scrollType = scrollType ?: TcOverScrollType.DEFAULT,
                orientation = Orientation.Vertical,
                canBounce = canBounce,
                canForwardBounce = canForwardBounce,
                canRefresh = canRefresh,
                canLoad = canLoad,
                isRefreshing = isRefreshing,
                isLoading = isLoading,
                triggerWhenFit = triggerWhenFit,
                bounceThreshold = bounceThreshold,
                refreshTriggerThreshold = refreshTriggerThreshold,
                animationSpec = spring(stiffness = Spring.StiffnessMediumLow),
                onOverscroll = {
                    offsetY.floatValue = it
                },
                onRefresh = onRefresh,
                onLoad = onLoadMore,
                onBounce = onBounce,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // 새로고침 인디케이터
        MsPullToRefreshLoading(
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = contentPadding.calculateTopPadding())
                .height(offsetY.floatValue.coerceAtLeast(0f).toSdp()),
            enabled = canRefresh
        ) {
            // The animation runs while refreshing and also while pulling down before the threshold
            // is reached. An upward pull (offset ≤ 0) does not start it.
            MsFrameLoadingAnimation(
                type = MsLoadingType.PullToRefresh,
                isAnimating = isRefreshing || offsetY.floatValue > 0,
            )
        }

        // 컨텐츠 리스트
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .offset(y = offsetY.floatValue.toSdp()),
            state = listState,
            contentPadding = contentPadding,
            userScrollEnabled = canScroll,
        ) {
            // Caller items come first so the loading item is always last. Its key "loading" must
            // not be reused by the caller, because LazyColumn rejects duplicate keys.
            content()

            // 페이지네이션 로딩 인디케이터
            item(key = "loading") {
                // The item stays in the list even when hidden, and only its visibility follows
                // canLoad && isLoading. This way it never adds or removes an item when loading
                // toggles.
                MsPagingLoading(
                    isVisible = canLoad && isLoading
                )
            }
        }
    }
}
