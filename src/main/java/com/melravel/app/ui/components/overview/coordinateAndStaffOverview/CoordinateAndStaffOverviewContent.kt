/*
 * Renders a two-page screen that switches between a coordinate search page and a staff search
 * page, driven by the component's page list and a horizontal pager. The pager starts at the
 * component's selected index. Page changes flow back to the component through a sync effect, while
 * the header's segmented buttons scroll the pager directly. The header's folding area and the
 * pager body read the same page list and choose a header or page by the child's type. One haze
 * state is shared so the header and back button blur the pager body that is marked as the haze
 * source.
 */
package com.melravel.app.ui.components.overview.coordinateAndStaffOverview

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
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.melravel.app.ui.common.button.circle.MsCircularBackButtonFixedToSafeArea
import com.melravel.app.ui.common.button.segmented.MsSegmentedButtons
import com.melravel.app.ui.common.header.MsFlexibleHeader
import com.melravel.app.ui.common.header.MsHeaderSegmentedSection
import com.melravel.app.ui.common.header.MsHeaderType
import com.melravel.app.ui.common.scaffold.MsScaffold
import com.melravel.app.ui.common.state.rememberSaveableLazyGridState
import com.melravel.app.ui.common.transition.ActiveScreenInitEffect
import com.melravel.app.ui.common.transition.PageSyncEffect
import com.melravel.app.ui.common.transition.rememberCoordinateDetailDragBackRestoreState
import com.melravel.app.ui.common.transition.rememberSyncedPagerState
import com.melravel.app.ui.components.overview.coordinateAndStaffOverview.parts.FindCoordinateHeader
import com.melravel.app.ui.components.overview.coordinateAndStaffOverview.parts.FindStaffHeader
import com.melravel.app.ui.components.page.findCoordinatePage.FindCoordinatePageContent
import com.melravel.app.ui.components.page.findStaff.FindStaffPageContent
import com.melravel.libs.ui.component.pager.TcHorizontalPager
import com.melravel.libs.ui.component.scaffold.TcScaffoldType
import com.melravel.libs.ui.navigation.utils.ChildSlot
import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState
import kotlinx.coroutines.launch

/**
 * Needs the Base component because it reads the pages, state and sheetSlot flows and forwards
 * header, cart, notification and back clicks to it.
 */
@Composable
fun CoordinateAndStaffContent(
    component: CoordinateAndStaffOverviewComponent.Base
) {
    // Scrolling the pager is a suspend call, so the segmented-button callback launches it in this
    // composition-bound scope.
    val scope = rememberCoroutineScope()
    // Turns the component's pages value into Compose state, so changes to items or selectedIndex
    // recompose the screen.
    val pagesState by component.pages.subscribeAsState()
    val hazeState = rememberHazeState()
    // Supplies only the notification and cart badge counts shown in the header.
    val notificationState by component.state.collectAsState()
    // Shared by both PageSyncEffect calls below, so the header sync and the content sync run
    // against the same state.
    val dragBackState = rememberCoordinateDetailDragBackRestoreState()
    // pageCount is a lambda that reads items.size, so the pager's page count follows the current
    // list.
    val pagerState = rememberSyncedPagerState(
        selectedIndex = pagesState.selectedIndex,
        initialPage = pagesState.selectedIndex,
        pageCount = { pagesState.items.size },
    )

    // Reports targetPage, the page a scroll is heading to, back to the component. Keying remember
    // on component and pagerState keeps the callback instance stable across recompositions.
    dragBackState.PageSyncEffect(
        currentIndex = pagerState.targetPage,
        initialIndex = pagesState.selectedIndex,
        onSync = remember(component, pagerState) {
            { component.onPageSelected(pagerState.targetPage) }
        },
    )

    // Renders whatever child the sheet slot currently holds. It sits outside the scaffold.
    ChildSlot(component.sheetSlot) { ComposableSingletons.sheetContent(it) }

    MsScaffold(
        type = TcScaffoldType.CHILD,
        header = { paddingValues, isVisible ->
            MsFlexibleHeader(
                paddingValues = paddingValues,
                hazeState = hazeState,
                isVisible = isVisible,
                type = MsHeaderType.SearchCoordinateAndStaff(
                    pagerState = pagerState,
                    notificationBadgeCount = notificationState.notificationBadgeCount,
                    cartBadgeCount = notificationState.cartBadgeCount,
                    onNewsClicked = component::onNotificationClicked,
                    onCartClicked = component::onCartClicked,
                ),
                content = {
                    MsHeaderSegmentedSection {
                        // The highlight follows targetPage, so it moves as soon as a swipe or tap
                        // sets a destination. Tapping "STAFF" passes index 1 and jumps the pager
                        // to page 1 without animation. The second callback argument is ignored.
                        MsSegmentedButtons(
                            options = listOf("COORDINATE", "STAFF"),
                            selectedIndex = pagerState.targetPage,
                            onSelected = remember(scope, pagerState) {
                                { index, _ ->
                                    scope.launch { pagerState.scrollToPage(index) }
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                },
                foldingContent = {
                    val activePageSlot = pagesState.items[pagerState.currentPage].instance

                    when (activePageSlot) {
                        is CoordinateAndStaffOverviewChild.Page.FindCoordinate -> {
                            // The folding header is chosen from the child at currentPage. Each
                            // page type gets its own header bound to both the overview component
                            // and that page's component, and any other child type shows nothing.
                            FindCoordinateHeader(
                                component = component,
                                pageComponent = activePageSlot.component,
                            )
                        }

                        is CoordinateAndStaffOverviewChild.Page.FindStaff -> {
                            FindStaffHeader(
                                component = component,
                                pageComponent = activePageSlot.component,
                            )
                        }

                        else -> Unit
                    }
                },
            )
        },
        overlay = {
            MsCircularBackButtonFixedToSafeArea(
                onClick = component::onBackClicked,
                hazeState = hazeState,
            )
        },
        content = { _, action ->
            ActiveScreenInitEffect {
                // init runs when the screen becomes active. It runs again whenever the following
                // sync effect fires while currentPage holds either known page type, so switching
                // pages re-runs the scaffold action.
                action.init()
            }

            dragBackState.PageSyncEffect(
                currentIndex = pagerState.currentPage,
                initialIndex = pagesState.selectedIndex,
                onSync = {
                    val activeChild = pagesState.items[pagerState.currentPage].instance

                    when (activeChild) {
                        is CoordinateAndStaffOverviewChild.Page.FindCoordinate -> action.init()
                        is CoordinateAndStaffOverviewChild.Page.FindStaff -> action.init()
                        else -> Unit
                    }
                },
            )

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .hazeSource(hazeState),
                contentAlignment = Alignment.TopStart,
            ) {
                // Users can swipe between pages. Each page index picks its content from the child
                // type at that index, and unknown types render empty.
                TcHorizontalPager(
                    modifier = Modifier.fillMaxSize(),
                    pagerState = pagerState,
                    userScrollEnabled = true,
                ) { page ->
                    when (val activeChild = pagesState.items[page].instance) {
                        is CoordinateAndStaffOverviewChild.Page.FindCoordinate -> {
                            val pageComponent = activeChild.component
                            // The grid's saved scroll position is keyed by this page component's
                            // screenUniqueKey plus "_grid". A component whose key is "abc"
                            // restores from "abc_grid".
                            FindCoordinatePageContent(
                                component = pageComponent,
                                lazyGridState = rememberSaveableLazyGridState(
                                    saveKey = pageComponent.screenUniqueKey + "_grid",
                                ),
                            )
                        }

                        is CoordinateAndStaffOverviewChild.Page.FindStaff -> {
                            val pageComponent = activeChild.component

                            // Uses a fixed save key, so every staff page instance restores the
                            // same saved grid scroll position.
                            FindStaffPageContent(
                                component = pageComponent,
                                lazyGridState = rememberSaveableLazyGridState(
                                    saveKey = "coordinate_and_staff_find_staff_grid",
                                ),
                            )
                        }

                        else -> Unit
                    }
                }
            }
        },
    )
}
