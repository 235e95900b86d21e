/*
 * Shows a notifications screen: a header with segmented tab buttons above a horizontal pager whose
 * pages come from the component's `pages` child stack. The pager starts at the stack's selected
 * index and takes its page count from the stack's item count. When the pager's target page
 * changes, focus is cleared and the component is told the new index, whether the change came from
 * a swipe or a tab tap. Header badge counts come from the component's state flow. The content box
 * is a haze source, and its haze state is shared with the header and the back button.
 */
package com.melravel.app.ui.components.screen.notifications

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.melravel.app.ui.common.button.circle.MsCircularBackButtonFixedToSafeArea
import com.melravel.app.ui.common.button.segmented.MsSegmentedButtons
import com.melravel.app.ui.common.header.MsFlexibleHeader
import com.melravel.app.ui.common.header.MsHeaderSegmentedSection
import com.melravel.app.ui.common.header.MsHeaderType
import com.melravel.app.ui.common.scaffold.MsScaffold
import com.melravel.app.ui.components.page.notificationForYouPage.NotificationForYouPageContent
import com.melravel.app.ui.components.page.notificationMessagePage.NotificationMessagePageContent
import com.melravel.libs.ui.component.pager.TcHorizontalPager
import com.melravel.libs.ui.component.scaffold.TcScaffoldType
import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState
import kotlinx.coroutines.launch

@Composable
fun NotificationsContent(
    component: NotificationsComponent.Base
) {
    val focusManager = LocalFocusManager.current
    val coroutineScope = rememberCoroutineScope()
    val hazeState = rememberHazeState()
    // This one stack decides both how many pages the pager has and which child each page renders.
    val childStackState by component.pages.subscribeAsState()
    val notificationsState by component.state.collectAsState()

    // Both list states are held outside the pager, so each page's scroll position stays here even
    // if the pager drops that page's composition.
    val messageListState = rememberLazyListState()
    val forYouListState = rememberLazyListState()

    // The order must match the order of `childStackState.items`, because a tapped segment index
    // goes straight to `scrollToPage`. For example, tapping index 1 ("FOR YOU") shows whatever
    // child sits at items[1].
    val notificationTabTitles = listOf("MESSAGE", "FOR YOU")
    // `initialPage` is read only when the state is first created. The `pageCount` lambda is read
    // again each time, so the count follows the stack.
    val pagerState = rememberPagerState(
        initialPage = childStackState.selectedIndex,
        pageCount = { childStackState.items.size },
    )

    // Keyed on `targetPage` rather than `currentPage`, so it fires as soon as a scroll heads
    // toward a new page. It also runs once on first composition and reports the starting page.
    LaunchedEffect(pagerState.targetPage) {
        // 키보드 내리고
        focusManager.clearFocus(true)
        // 페이지가 바뀌면 컴포넌트에 알림
        component.onPageSelected(pagerState.targetPage)
    }

    MsScaffold(
        type = TcScaffoldType.PARENT,
        footer = { _, _ -> },
        header = { paddingValues, isVisible ->
            // 상단 Header
            MsFlexibleHeader(
                paddingValues,
                hazeState,
                isVisible,
                type = MsHeaderType.Default(
                    label = "NEWS",
                    notificationBadgeCount = notificationsState.notificationBadgeCount,
                    cartBadgeCount = notificationsState.cartBadgeCount,
                    onNotificationClicked = component::onNewsClicked,
                    onCartClicked = component::onCartClicked,
                ),
            ) {
                // The highlight follows `targetPage`, so it moves when a swipe or tap begins, not
                // when the scroll ends.
                MsHeaderSegmentedSection {
                    // 헤더 아래 세그먼트 버튼
                    MsSegmentedButtons(
                        modifier = Modifier.fillMaxWidth(),
                        options = notificationTabTitles,
                        selectedIndex = pagerState.targetPage,
                    ) { segmentIndex, _ ->
                        coroutineScope.launch {
                            // 세그먼트 버튼 (TAB) 클릭시 페이지 스크롤
                            pagerState.scrollToPage(segmentIndex)
                        }
                    }
                }
            }
        },
        overlay = {
            MsCircularBackButtonFixedToSafeArea(
                hazeState = hazeState,
                onClick = component::onBackClicked
            )
        }
    ) { _, _ ->
        Box(
            modifier = Modifier.hazeSource(hazeState),
            contentAlignment = Alignment.TopStart
        ) {
            // Each page index is looked up in the child stack, and its instance type picks the
            // content to show.
            TcHorizontalPager(
                modifier = Modifier.fillMaxSize(),
                pagerState = pagerState,
                userScrollEnabled = true,
            ) { page ->
                when (val instance = childStackState.items[page].instance) {
                    is NotificationsChild.Page.Message -> {
                        // MESSAGE 페이지 컨텐츠
                        NotificationMessagePageContent(
                            component = instance.component,
                            listState = messageListState,
                        )
                    }
                    is NotificationsChild.Page.ForYou -> {
                        // FOR YOU 페이지 컨텐츠
                        NotificationForYouPageContent(
                            component = instance.component,
                            listState = forYouListState,
                        )
                    }
                    // A stack item whose instance is null renders an empty page.
                    null -> Unit
                }
            }
        }
    }
}
