/*
 * Renders the gacha overview screen as a scaffold whose header holds a segmented control and whose
 * body is a horizontal pager over the component's page stack. The Decompose page stack supplies
 * the page count and each page's child instance, while the component's state flow supplies the
 * header badge counts. Tapping a segment scrolls the pager, and the pager's target page drives
 * both the segment highlight and component.onPageSelected. The shared haze state ties the header
 * to the pager box marked as its source.
 */
package com.melravel.app.ui.components.overview.gachaOverview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.melravel.app.ui.common.button.segmented.MsSegmentedButtons
import com.melravel.app.ui.common.header.MsFlexibleHeader
import com.melravel.app.ui.common.header.MsHeaderSegmentedSection
import com.melravel.app.ui.common.header.MsHeaderType
import com.melravel.app.ui.components.page.aboutGachaPage.AboutGachaPageContent
import com.melravel.app.ui.components.page.dailyGachaPage.DailyGachaPageContent
import com.melravel.app.ui.components.page.gachaResultPage.GachaResultPageContent
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.pager.TcHorizontalPager
import com.melravel.libs.ui.component.scaffold.TcScaffold
import com.melravel.libs.ui.component.scaffold.TcScaffoldType
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp
import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState
import kotlinx.coroutines.launch

/**
 * 가챠 개요 페이지 컨텐츠
 *
 * - 이 페이지 자체는 TcScaffold(PARENT) 사용
 * - MsFlexibleHeader: 헤더
 * - 세그먼트: MsHeaderSegmentedSection으로 헤더 내부에 배치
 */
@Composable
fun GachaContent(component: GachaOverviewComponent.Base) {
    val coroutineScope = rememberCoroutineScope()
    // The same haze state goes to the header and to the body box's hazeSource, so the header's
    // haze effect draws from the pager content.
    val hazeState = rememberHazeState()
    // Recomposes whenever the component's page stack changes; its selectedIndex seeds the pager
    // and its items back each page.
    val pageStack by component.pages.subscribeAsState()
    val state by component.state.collectAsState()

    // HorizontalPager용 LazyListState
    val part2ListState = rememberLazyListState()
    // Both list states are remembered here, outside the pager, so the result and about pages keep
    // their scroll position when the pager drops an off-screen page from composition.
    val part3ListState = rememberLazyListState()

    // initialPage is read only on first composition, but the count lambda is re-read and follows
    // pageStack.items. For example, with three items and selectedIndex 1, the pager opens on the
    // second page.
    val pagerState = rememberPagerState(initialPage = pageStack.selectedIndex) { pageStack.items.size }

    TcScaffold(
        type = TcScaffoldType.PARENT,
        footer = { _, _ -> },
        header = { paddingValues, isVisible ->
            MsFlexibleHeader(
                paddingValues,
                hazeState,
                isVisible,
                MsHeaderType.Default(
                    "GACHA",
                    state.notificationBadgeCount,
                    state.cartBadgeCount,
                    component::onNotificationClicked,
                    component::onCartClicked,
                ),
            ) {
                // Segment order must match the order of pageStack.items, because a tapped index is
                // used directly as a pager page.
                MsHeaderSegmentedSection {
                    // SegmentedButtons selectedIndex와 PagerState 동기화
                    MsSegmentedButtons(
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = defaultTcTextStyle(
                            fontSize = MsAppTheme.typography.fontSize.small2,
                            lineHeight = 16.8.ssp,
                            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                            fontWeight = FontWeight(600),
                            textAlign = TextAlign.Center,
                            letterSpacing = 0.48.ssp,
                        ),
                        options = listOf("1日1回チャレンジ", "ガチャ結果", "ガチャについて"),
                        selectedIndex = pagerState.targetPage,
                    ) { index, _ ->
                        coroutineScope.launch {
                            // scrollToPage jumps without animation and suspends, so it runs in the
                            // remembered scope. The resulting targetPage change updates
                            // selectedIndex and restarts the effect below.
                            pagerState.scrollToPage(index)
                        }
                    }
                }
            }
        },
    ) { _, _ ->
        LaunchedEffect(pagerState.targetPage) {
            // Runs on first composition with the initial page and again on each targetPage change,
            // including mid-swipe, when the target moves ahead of the current page.
            component.onPageSelected(pagerState.targetPage)
        }
        Box(modifier = Modifier.hazeSource(hazeState)) {
            TcHorizontalPager(Modifier.fillMaxSize(), pagerState, userScrollEnabled = true) {
                // The page index comes from the pager, so it stays within the count given by
                // pageStack.items.size.
                when (val instance = pageStack.items[it].instance) {
                    is GachaOverviewChild.Page.DailyGacha -> DailyGachaPageContent(instance.component)
                    is GachaOverviewChild.Page.GachaResult -> GachaResultPageContent(instance.component, part2ListState)
                    is GachaOverviewChild.Page.AboutGacha -> AboutGachaPageContent(instance.component, part3ListState)
                    // A page slot with a null instance renders nothing.
                    null -> Unit
                }
            }
        }
    }
}
