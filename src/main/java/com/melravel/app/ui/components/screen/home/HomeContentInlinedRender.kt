/*
 * Draws the home body only while the state is the idle home state. The idle state supplies both
 * the pager's page count and the optional carousel list. A vertical pager is layered over that
 * carousel inside one full-size box, and each page's content comes from PagerItemContent. The
 * pager's scroll-in-progress flag keys an effect that calls hideCouponTooltipOnScroll with the
 * component.
 */
package com.melravel.app.ui.components.screen.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.melravel.app.stateMachine.feature.home.HomeState
import com.melravel.libs.ui.stateManagement.TcState
import com.melravel.libs.ui.utils.layout.responsive.sdp

/**
 * Renders the home body for the `HomeState.Stable.Idle` state.
 */
class HomeContentInlinedRender(
    private val component: HomeComponent.Base,
    private val paddingValues: PaddingValues,
) {

    /**
     * `HomeState.Stable.Idle` 상태의 블럭을 그린다
     */
    @Composable
    operator fun invoke(state: TcState) {
        when (state) {
            is HomeState.Stable.Idle -> {
                val idleState = state as HomeState.Stable.Idle
                // The pager state is remembered, so the current page survives recompositions while
                // the state stays idle.
                val pagerState = rememberPagerState(
                    pageCount = PagerPageCount(idleState)
                )

                /**
                 * 스크롤 진행 상태가 바뀔 때마다 hideCouponTooltipOnScroll를 다시 실행한다.
                 */
                val isScrollInProgress = pagerState.isScrollInProgress
                // Because the key is a boolean, the effect restarts when a scroll starts and again
                // when it stops, and each change cancels the run still in progress.
                LaunchedEffect(isScrollInProgress) {
                    pagerState.hideCouponTooltipOnScroll(
                        component = component
                    )
                }

                /**
                 * 해당 박스는 슬라이드가 겹쳐야 해서 안드로이드 뷰 처럼 View가 아래 있고 그 위에 또 다른 View가 있어야 함
                 *  구조를 단순하기 표현하기 위한 방법
                 */
                Box(
                    modifier = Modifier.Companion.fillMaxSize(),
                    contentAlignment = Alignment.Companion.TopStart,
                ) {
                    // With an empty list no carousel is composed, but the pager is still drawn.
                    if (idleState.appInformations.isNotEmpty()) {
                        // Box draws later children on top, so this carousel sits beneath the
                        // pager.
                        HomeAppInformationCarousel(
                            scope = this,
                            values = paddingValues,
                            list = idleState.appInformations,
                            onClick = component::onItemClicked,
                        )
                    }

                    // One page beyond each edge of the viewport stays composed, and the 160.sdp
                    // bottom padding leaves space after the last page.
                    VerticalPager(
                        state = pagerState,
                        modifier = Modifier.Companion.fillMaxSize(),
                        contentPadding = PaddingValues(
                            bottom = 160.sdp
                        ),
                        beyondViewportPageCount = 1,
                        pageSpacing = 0.sdp
                    ) { page: Int ->
                        PagerItemContent(idle = idleState, component = component)(this, page)
                    }
                }
            }

            else -> {
                // 그 외 상태는 아무것도 그리지 않음
            }
        }
    }
}
