/*
 * Renders the introduction screen as a carousel of page children, with a page indicator and a
 * sign-in button pinned near the bottom. The component supplies a pages slot with the selected
 * index and children, a state flow, and a modal slot. The composable mirrors the slot's selected
 * index into a shared pager state, which drives both the carousel and the indicator. Loading,
 * Success and Error events from the component toggle the global loading overlay, and Success moves
 * on to the next screen. Screen entry is reported once through onAppear.
 */
package com.melravel.app.ui.components.overview.introductionOverview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.melravel.app.stateMachine.introductionOverview.IntroductionOverviewEvent
import com.melravel.app.stateMachine.introductionOverview.IntroductionOverviewState
import com.melravel.app.ui.common.button.base.MsFilledButton
import com.melravel.app.ui.components.page.introductionPage.IntroductionPageContent
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.animation.Tween
import com.melravel.libs.ui.component.loading.base.LocalTcLoading
import com.melravel.libs.ui.component.pager.TcCarousel
import com.melravel.libs.ui.component.pager.rememberTcPagerState
import com.melravel.libs.ui.component.pagerIndicator.TcIndicatorType
import com.melravel.libs.ui.component.pagerIndicator.TcPagerIndicator
import com.melravel.libs.ui.component.scaffold.TcScaffold
import com.melravel.libs.ui.component.scaffold.TcScaffoldType
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.stateManagement.TcStateManagementScope
import com.melravel.libs.ui.utils.layout.responsive.sdp

/**
 * Gathers the component's reactive inputs, keeps the pager in step with the slot's selection, and
 * lays out carousel and button over a plain background.
 */
@Composable
fun IntroductionOverviewContent(component: IntroductionOverviewComponent.Base) {
    val loading = LocalTcLoading.current
    // Re-reads the slot on every change, so index and item count below always reflect the
    // component's current children.
    val pagesSlot by component.pages.subscribeAsState()
    val coroutineScope = rememberCoroutineScope()
    val state by component.state.collectAsState()
    // Keyed on Unit, so onAppear runs once per entry into composition, not on each recomposition.
    LaunchedEffect(Unit) { component.onAppear() }
    // A negative selected index such as -1 is raised to 0, so the pager starts on the first page
    // when nothing is selected.
    val pagerState = rememberTcPagerState(
        pagesSlot.selectedIndex.coerceAtLeast(0),
        pagesSlot.items.size,
        false,
        false,
    )

    // Restarts only when the selected index changes, and scrolls only if the pager is not already
    // on that page.
    LaunchedEffect(pagesSlot.selectedIndex) {
        if (pagesSlot.selectedIndex != pagerState.currentPage) {
            // Clamps into the item range: index 5 with 3 items scrolls to 2, and with 0 items the
            // range becomes 0..0, giving 0.
            val safeIndex = pagesSlot.selectedIndex.coerceIn(0, (pagesSlot.items.size - 1).coerceAtLeast(0))
            pagerState.scrollToPage(safeIndex)
        }
    }

    // Draws the modal slot's current child, if any, independently of the scaffold below.
    ChildSlot(component.modalSlot) { ComposableSingletonsIntroductionOverviewContentKt.modalContent(it) }

    TcScaffold(
        key = "IntroductionOverview",
        type = TcScaffoldType.CHILD,
        background = { IntroColorBackground() },
    ) { paddingValues, _ ->

        // 로딩 및 에러 렌더러 붙이기
        TcContent(
            component = component,
            state = state,
            content = remember<TcStateManagementScope<IntroductionOverviewState, IntroductionOverviewEvent>.() -> Unit>(loading, component) {
                {
                    // 로딩 제어
                    on<IntroductionOverviewEvent.Loading> {
                        loading.show()
                    }

                    on<IntroductionOverviewEvent.Success> {
                        // Hides the overlay before navigating, so it is not left visible over the
                        // next screen.
                        loading.hide()
                        // 다음 스크린으로 화면 전이
                        component.onNextClicked()
                    }

                    on<IntroductionOverviewEvent.Error> {
                        loading.hide()
                        // Passes the failure's exception to the component after clearing the
                        // overlay.
                        component.onErrorClicked(it.exception)
                    }
                }
            }
        )

        BoxWithConstraints(
            Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter,
        ) {
            val buttonHeight: Dp = 56.sdp
            val buttonBottomPadding: Dp = 50.sdp

            // 56.sdp + 50.sdp gives a 106.sdp strip at the bottom that the carousel leaves free
            // for the indicator and button.
            val carouselBottomMargin = buttonHeight + buttonBottomPadding
            // 캐러셀이 차지할 높이 계산 ( 최대 높이 - 하단 여백 )
            val carouselHeight = this.maxHeight - carouselBottomMargin

            // Shares pagerState with the indicator, so swiping here moves the indicator's
            // highlighted dot.
            TcCarousel(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 30.sdp,
                        bottom = carouselBottomMargin,
                    ),
                pagerState = pagerState,
            ) { index ->

                val child = pagesSlot.items[index].instance

                // Only Page children render content; any other child type leaves that page empty.
                when (child) {
                    is IntroductionOverviewChild.Page -> {
                        IntroductionPageContent(child.component)
                    }

                    else -> {}
                }
            }

            // Bottom arrangement stacks the indicator and button from the bottom, lifted by
            // buttonHeight (56.sdp) off the edge.
            Column(
                Modifier.fillMaxSize().padding(
                    start = 32.dp, end = 32.dp, bottom = buttonHeight
                ),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // Dot count follows the slot's item count, and the active dot follows the shared
                // pager state.
                TcPagerIndicator(
                    currentIndex = pagerState.currentIndex,
                    contentPadding = PaddingValues(top = MsAppTheme.spaces.space3),
                    size = pagesSlot.items.size,
                    type = TcIndicatorType.Scale(
                        color = MsAppTheme.colors.primitive.charcoal600.copy(alpha = 0.8f),
                        size = 4.sdp,
                        animationSpec = Tween.default(),
                        scale = 5f
                    ),
                    onSelectPage = {},
                )
                Spacer(Modifier.height(MsAppTheme.spaces.space5))

                // Tapping delegates straight to the component's sign-in handler.
                MsFilledButton(
                    modifier = Modifier.width(320.sdp),
                    label = "ログイン",
                    onClick = component::onSignInClicked,
                )
            }
        }
    }
}

/**
 * Fills all available space with the linen100 color and serves as the scaffold's background layer.
 */
@Composable
fun IntroColorBackground() {
    Box(
        Modifier
            .fillMaxSize()
            .background(MsAppTheme.colors.primitive.linen100)
    )
}
