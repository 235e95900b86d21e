package com.melravel.libs.ui.component.pager

import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.melravel.libs.ui.utils.layout.responsive.sdp

/**
 * 캐러셀(Carousel) 컴포넌트입니다.
 *
 * ### [contentPadding]이 있어너 [pageSpacing]을 고려한 height가 필요합니다.
 *
 * @param pagerState 해당 pager를 제어할 [TcPagerState] 객체. pageSize를 정의해야 합니다.
 * @param modifier pager를 꾸미기 위한 [Modifier] 객체. height가 정의되어야 합니다.
 * @param pageSize pager의 각 자식 요소의 크기를 정의하는 값.
 * 고정 크기 아이템은 사용 불가능합니다.
 * @param snapPosition pager의 페이지가 멈추는(snap) 위치를 설정하는 함수입니다.
 * 기본값은 Start 함수이며, Center도 사용 가능합니다.
 * @param canBounce 페이지의 바운스 효과를 활성화할지 여부를 설정하는 값입니다.
 * 단, 루프 사용(pagerState.canLoop) 시 적용되지 않음.
 * @param pageSpacing 페이지 사이의 간격. 기본값은 0dp(sdp 단위)입니다.
 * @param contentPadding pager 내부 컨텐츠의 패딩 값.
 * @param indicator 현재 페이지를 나타내는 인디케이터 컴포저블 함수
 * (Int, Int = curPage, itemCount)를 전달합니다.
 * @param content 각 페이지의 콘텐츠 컴포저블 함수([PagerScope])를 전달합니다.
 */
@Composable
fun TcCarousel(
    modifier     : Modifier              = Modifier,
    pagerState   : TcPagerState,
    pageSize     : PageSize              = PageSize.Fill,
    snapPosition : SnapPosition          = SnapPosition.Start,
    canBounce    : Boolean               = true,
    pageSpacing  : Dp                    = 0.sdp,
    contentPadding: PaddingValues        = PaddingValues(),
    indicator    : @Composable (curPage: Int, itemCount: Int) -> Unit = { _, _ -> },
    content      : @Composable PagerScope.(index: Int) -> Unit,
) {
    // Bounce is forced off whenever pagerState.canLoop is set, whatever canBounce says. The
    // indicator is shown only when actualPageCount exceeds 1, so a single item or an empty list
    // gets none, and it is given actualPageCount instead of the pager's page count.
    TcHorizontalPager(
        modifier        = modifier,
        pagerState      = pagerState,
        pageSize        = pageSize,
        snapPosition    = snapPosition,
        canBounce       = canBounce && !pagerState.canLoop,
        pageSpacing     = pageSpacing,
        contentPadding  = contentPadding,

        // The indicator is shown only when there is more than one real page.
        indicator       = { _, _ ->
            if (pagerState.actualPageCount > 1) indicator(pagerState.currentIndex, pagerState.actualPageCount)
        },

        ) {
        // The raw pager page number is passed through pagerState.getCurrentIndex, so content
        // receives the index pagerState maps that page to rather than the pager's own page number.
        content(pagerState.getCurrentIndex(it))
    }
}
