/*
 * Renders the favorites screen as a scaffold with a header and a horizontal pager that has one
 * page per child of the component. Header badges come from component.state, and the page list and
 * selected index come from component.pages. One pager state drives both the highlighted tab and
 * the visible page. Tab taps move the pager, and a sync effect reports the pager's target page
 * back to the component, so selection goes from the UI to the component and returns through
 * children.selectedIndex.
 */
package com.melravel.app.ui.components.screen.myFavorite

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager

import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.melravel.app.ui.common.button.segmented.MsSegmentedButtons
import com.melravel.app.ui.common.header.MsFlexibleHeader
import com.melravel.app.ui.common.header.MsHeaderSegmentedSection
import com.melravel.app.ui.common.header.MsHeaderType
import com.melravel.app.ui.common.state.rememberSaveableLazyGridState
import com.melravel.app.ui.common.state.rememberSaveableLazyListState
import com.melravel.app.ui.common.transition.rememberCoordinateDetailDragBackRestoreState
import com.melravel.app.ui.common.transition.rememberSyncedPagerState
import com.melravel.app.ui.common.transition.PageSyncEffect
import com.melravel.app.ui.components.screen.myFavorite.brand.MyFavoriteBrandContent
import com.melravel.app.ui.components.screen.myFavorite.coordinate.MyFavoriteCoordinateContent
import com.melravel.app.ui.components.screen.myFavorite.item.MyFavoriteItemContent
import com.melravel.app.ui.components.screen.myFavorite.shop.MyFavoriteShopContent
import com.melravel.app.ui.components.screen.myFavorite.staff.MyFavoriteStaffContent
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.button.segment.TcSegmentButtonIndicatorWidthType
import com.melravel.libs.ui.component.pager.TcHorizontalPager
import com.melravel.libs.ui.component.scaffold.TcScaffold
import com.melravel.libs.ui.component.scaffold.TcScaffoldType

import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState

import kotlinx.coroutines.launch

/**
 * Reads its state and the page list from the Base component and sends clicks and page changes back
 * to it; nothing is returned.
 */
@Composable
fun MyFavoriteContent(
    component: MyFavoriteComponent.Base
) {
    // Used only in the page-change callback, so focus is dropped when the user switches pages.
    val focusManager = LocalFocusManager.current
    // Needed because scrollToPage is a suspend function and the tab tap callback is not.
    val coroutineScope = rememberCoroutineScope()
    // Shared by the header and the content Box, which lets the transparent header draw the pager
    // content behind it.
    val hazeState = rememberHazeState()

    // Only the two badge counts are read from this state here.
    val state by component.state.collectAsState()
    // The page list decides how many pages the pager has and which child renders at each index.
    val children by component.pages.subscribeAsState()
    // Its PageSyncEffect is what ties pager movement to component.onPageSelected below.
    val dragBackState = rememberCoordinateDetailDragBackRestoreState()

    // The page count is a lambda, so it is read again whenever the children list changes size.
    val pagerState = rememberSyncedPagerState(
        selectedIndex = children.selectedIndex,
        initialPage = children.selectedIndex,
        pageCount = { children.items.size }
    )

    // Driven by targetPage rather than currentPage, so the component learns the destination page
    // as soon as a swipe or jump aims at it.
    dragBackState.PageSyncEffect(
        currentIndex = pagerState.targetPage,
        initialIndex = children.selectedIndex
    ) {
        // Passing true forces focus to clear even if the focused element would keep it, for
        // example to close a keyboard left open on the previous page.
        focusManager.clearFocus(true)
        // The component then updates children.selectedIndex, which feeds back into the pager state
        // above.
        component.onPageSelected(pagerState.targetPage)
    }

    // The CHILD scaffold type passes the header its padding and visibility; both content lambda
    // parameters are ignored.
    TcScaffold(
        type = TcScaffoldType.CHILD,
        header = { paddingValues, isVisible ->
            MsFlexibleHeader(
                paddingValues = paddingValues,
                hazeState = hazeState,
                isVisible = isVisible,
                type = MsHeaderType.Default(
                    label = "MY FAVORITE",
                    notificationBadgeCount = state.notificationBadgeCount,
                    cartBadgeCount = state.cartBadgeCount,
                    onNotificationClicked = component::onNotificationClicked,
                    onCartClicked = component::onCartClicked,
                    isTransparent = true,
                ),
                content = {
                    MsHeaderSegmentedSection {
                        // Tab labels come from SearchTab entry names, and the tapped index goes
                        // straight to the pager, so the n-th tab maps to the n-th page;
                        // highlighting follows targetPage, so it moves before a swipe settles.
                        MsSegmentedButtons(
                            modifier = Modifier.fillMaxWidth(),
                            textModifier = Modifier.padding(horizontal = MsAppTheme.spaces.space6),
                            options = SearchTab.entries.map { it.name },
                            indicatorType = TcSegmentButtonIndicatorWidthType.COMPACT,
                            selectedIndex = pagerState.targetPage,
                            onSelected = { index, _ ->
                                coroutineScope.launch {
                                    // Jumps without animation; the component hears of the change
                                    // through the sync effect, not from this callback.
                                    pagerState.scrollToPage(index)
                                }
                            }
                        )
                    }
                }
            )
        }
    ) { _, _ ->
        Box(
            modifier = Modifier.hazeSource(hazeState),
            contentAlignment = Alignment.TopStart
        ) {
            // The list and grid scroll states are remembered under keys built from screenUniqueKey
            // with different suffixes, so each page keeps its own scroll position apart from the
            // others.
            TcHorizontalPager(
                modifier = Modifier.fillMaxSize(),
                pagerState = pagerState,
                userScrollEnabled = true
            ) { index ->
                when (val child = children.items[index].instance) {
                    is MyFavoriteChild.Page.Item -> MyFavoriteItemContent(
                        component = child.component,
                        listState =
                            rememberSaveableLazyListState(
                                saveKey = "${child.component.screenUniqueKey}_list"
                            )
                    )

                    is MyFavoriteChild.Page.Coordinate -> MyFavoriteCoordinateContent(
                        component = child.component,
                        lazyGridState = rememberSaveableLazyGridState(
                            saveKey = "${child.component.screenUniqueKey}_grid"
                        )
                    )

                    is MyFavoriteChild.Page.Staff -> MyFavoriteStaffContent(
                        component = child.component,
                        lazyGridState = rememberSaveableLazyGridState(
                            saveKey = "${component.screenUniqueKey}_staff_grid"
                        )
                    )

                    is MyFavoriteChild.Page.Shop -> MyFavoriteShopContent(child.component)
                    is MyFavoriteChild.Page.Brand -> MyFavoriteBrandContent(child.component)
                    // A page whose child has no instance draws nothing and stays blank.
                    null -> Unit
                }
            }
        }
    }
}
