/*
 * Renders an account screen with a header showing notification and cart badges and a two-option
 * segmented control, above a horizontal pager whose pages come from the component's page list. The
 * pager's target page ties these parts together. Tapping a segment scrolls the pager, and the
 * segmented control highlights the target page. PageSyncEffect reports the target page back to the
 * component through onPageSelected. The header receives the haze state and the pager's container
 * is its haze source, so the header can draw a haze effect from the paged content beneath it.
 */
package com.melravel.app.ui.components.overview.accountOverview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.melravel.app.ui.common.button.segmented.MsSegmentedButtons
import com.melravel.app.ui.common.header.MsFlexibleHeader
import com.melravel.app.ui.common.header.MsHeaderSegmentedSectionWithBackground
import com.melravel.app.ui.common.header.MsHeaderType
import com.melravel.app.ui.common.state.rememberSaveableLazyListState
import com.melravel.app.ui.common.state.rememberSaveableScrollState
import com.melravel.app.ui.common.transition.PageSyncEffect
import com.melravel.app.ui.common.transition.rememberCoordinateDetailDragBackRestoreState
import com.melravel.app.ui.common.transition.rememberSyncedPagerState
import com.melravel.app.ui.components.page.account.AccountPageContent
import com.melravel.app.ui.components.page.weatherPage.WeatherPageContent
import com.melravel.libs.ui.component.pager.TcHorizontalPager
import com.melravel.libs.ui.component.scaffold.TcScaffold
import com.melravel.libs.ui.component.scaffold.TcScaffoldType
import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState
import kotlinx.coroutines.launch

/**
 * 계정 Overview 화면.
 * PageSyncEffect 로 pager 의 targetPage 와 컴포넌트의 선택 페이지를 동기화한다.
 */
@Composable
internal fun AccountOverviewContent(
    component: AccountOverviewComponent.Base
) {
    val focusManager = LocalFocusManager.current
    val coroutineScope = rememberCoroutineScope()
    val hazeState = rememberHazeState()
    // Subscribing to the component's page value recomposes the screen whenever selectedIndex or
    // the item list changes.
    val pages by component.pages.subscribeAsState()
    // The badge counts are read from this model inside the header lambda, so a new model value
    // refreshes both badges.
    val model by component.state.collectAsState()
    val dragBackState = rememberCoordinateDetailDragBackRestoreState()

    // The page count is passed as a lambda, so the pager reads the current size of pages.items
    // each time rather than a size captured at this point.
    val pagerState = rememberSyncedPagerState(
        pages.selectedIndex,
        pages.selectedIndex,
        { pages.items.size }
    )

    // The onSync lambda is remembered with focusManager, component and pagerState as keys, so it
    // keeps the same identity across recompositions until one of them changes.
    dragBackState.PageSyncEffect(
        currentIndex = pagerState.targetPage,
        initialIndex = pages.selectedIndex,
        onSync = remember(focusManager, component, pagerState) {
            {
                // Forced clearing drops focus even when the focused element would keep it, so an
                // input on the page being left does not stay focused.
                focusManager.clearFocus(force = true)
                // The target page is read when the callback runs, not captured earlier. For
                // example, after a drag from page 0 to page 1 the component receives
                // onPageSelected(1).
                component.onPageSelected(pagerState.targetPage)
            }
        }
    )

    // The footer slot is given an empty lambda, so this screen shows no footer.
    TcScaffold(
        type = TcScaffoldType.CHILD,
        background = ComposableSingletonsAccountOverviewContentKt.background,
        footer = { _, _ -> },
        header = { paddingValues, visible ->
            val cartCount = model.cartBadgeCount
            val notificationCount = model.notificationBadgeCount
            MsFlexibleHeader(
                paddingValues = paddingValues,
                isVisible = visible,
                hazeState = hazeState,
                type = MsHeaderType.Default(
                    label = "MEMBERS",
                    notificationBadgeCount = notificationCount,
                    cartBadgeCount = cartCount,
                    onNotificationClicked = component::onNotificationClicked,
                    onCartClicked = component::onCartClicked,
                ),
            ) {
                // Each option's position is used directly as the pager page index, so the order of
                // these labels must match the order of pages.items. scrollToPage jumps to the page
                // without an animation and runs in the remembered scope.
                MsHeaderSegmentedSectionWithBackground {
                    // MASH WEATHER / MY PAGE 두 탭.
                    MsSegmentedButtons(
                        options = listOf("MASH WEATHER", "MY PAGE"),
                        selectedIndex = pagerState.targetPage,
                        onSelected = remember(coroutineScope, pagerState) {
                            { index: Int, _: String ->
                                coroutineScope.launch { pagerState.scrollToPage(index) }
                            }
                        },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        },
        content = { _, _ ->
            Box(
                modifier = Modifier
                    .hazeSource(state = hazeState),
                contentAlignment = Alignment.TopStart
            ) {
                // Page indices come from a pager sized by pages.items, so each index looks up the
                // matching child instance.
                TcHorizontalPager(
                    pagerState = pagerState,
                    modifier = Modifier.fillMaxSize(),
                    userScrollEnabled = true
                ) { page ->
                    when (val child = pages.items[page].instance) {
                        // 페이지 인덱스에 해당하는 child 타입으로 분기한다.
                        is AccountOverviewChild.Page.Weather -> {
                            // Each saveable state has its own string key, which lets the weather
                            // page restore its outer scroll position and its recommendation list
                            // position separately. The keys must stay distinct from each other.
                            WeatherPageContent(
                                component = child.component,
                                scrollState =
                                    rememberSaveableScrollState(
                                        "account_overview_weather_scroll"
                                    ),
                                recommendListState =
                                    rememberSaveableLazyListState(
                                        "account_overview_weather_recommend"
                                    )
                            )
                        }

                        is AccountOverviewChild.Page.MyPage -> {
                            // The my-page content gets only an outer scroll state, under a key
                            // distinct from the weather page's keys.
                            AccountPageContent(
                                component = child.component,
                                scrollState =
                                    rememberSaveableScrollState(
                                        "account_overview_my_page_scroll"
                                    )
                            )
                        }

                        else -> {
                            // 그 외 child 는 표시하지 않는다.
                        }
                    }
                }
            }
        }
    )
}
