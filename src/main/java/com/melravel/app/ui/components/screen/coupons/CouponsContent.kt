/*
 * Renders the coupons screen from a component's state flow, inside a scaffold with a blurred
 * header and a back button overlay. Header badge counts come from the collected state. The body is
 * driven by TcContent: events (Reset, Error) trigger side effects, and each CouponsState subtype
 * picks what is drawn. Loading shows a spinner, Error a retry layout, and Stable a lazy list of
 * coupon cards with refresh and load-more callbacks. One list state is shared by the scroll-to-top
 * hook, the Reset handler and the column.
 */
package com.melravel.app.ui.components.screen.coupons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.melravel.app.stateMachine.feature.coupon.coupons.CouponsEvent
import com.melravel.app.stateMachine.feature.coupon.coupons.CouponsState
import com.melravel.app.ui.common.button.circle.MsCircularBackButtonFixedToSafeArea
import com.melravel.app.ui.common.header.MsHeader
import com.melravel.app.ui.common.header.MsHeaderType
import com.melravel.app.ui.common.scaffold.MsScaffold
import com.melravel.libs.ui.component.scrollView.itemsIndexedWithEmpty
import com.melravel.libs.ui.component.scrollView.onScrollTop
import com.melravel.libs.ui.component.scrollView.scrollToTop
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.app.ui.common.scrollView.MsLazyColumn
import com.melravel.app.ui.common.listItem.coupon.MsCouponCard
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.app.ui.styles.animation.Sequential
import com.melravel.libs.ui.utils.layout.padding.plus
import com.melravel.libs.ui.utils.layout.responsive.sdp
import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState
import kotlinx.coroutines.launch

@Composable
fun CouponsContent(
    component: CouponsComponent.Base
) {
    // One haze state is used by the header, the back button overlay and the content's hazeSource
    // modifier, so both overlays blur the same drawn content.
    val hazeState = rememberHazeState()
    // Reading couponsState.value inside the header recomposes it whenever component.state emits,
    // keeping the badge counts current.
    val couponsState = component.state.collectAsState()
    // Created outside the scaffold body so the same list position is shared by the onScrollTop
    // hook, the Reset handler and MsLazyColumn.
    val listState = rememberLazyListState()

    MsScaffold(
        header = { paddingValues, isVisible ->
            with(couponsState.value) {
                // Clicks on the notification and cart icons are forwarded straight to the
                // component.
                MsHeader(
                    paddingValues = paddingValues,
                    hazeState = hazeState,
                    isVisible = isVisible,
                    type = MsHeaderType.Default(
                        label = "COUPON",
                        notificationBadgeCount = notificationBadgeCount,
                        cartBadgeCount = cartBadgeCount,
                        onNotificationClicked = component::onNotificationClicked,
                        onCartClicked = component::onCartClicked
                    ),
                    useStandardHeaderBlur = true
                )
            }
        },
        overlay = {
            MsCircularBackButtonFixedToSafeArea(
                hazeState = hazeState,
                onClick = component::onBackClicked
            )
        }
    ) { paddingValues, action ->
        val scope = rememberCoroutineScope()

        // Each time the list reaches its top, the scaffold's show action runs in a coroutine,
        // because it is launched rather than called directly.
        listState.onScrollTop {
            scope.launch { action.show() }
        }

        TcContent(
            modifier = Modifier.hazeSource(state = hazeState),
            component = component,
            content = {

                on<CouponsEvent.Reset> {
                    // scrollToTop is launched in the composition-bound scope, so the scroll is
                    // cancelled if this content leaves composition.
                    scope.launch {
                        listState.scrollToTop()
                    }
                }

                on<CouponsEvent.Error> {
                    // The error event only hands its exception to the component; nothing is drawn
                    // here for it.
                    component.onErrorClicked(it.exception)
                }

                render<CouponsState.Loading> {
                    MsScreenLoading()
                }

                render<CouponsState.Error> {
                    // Gets the scaffold padding so the retry layout is laid out with the same
                    // insets as the list.
                    MsRetryLayout(contentPadding = paddingValues, onClick = component::onRetryClicked)
                }

                render<CouponsState.Stable> {
                    val coupons = it.coupons
                    // Both flags read the rendered Stable state: Refreshing sets isRefreshing,
                    // Loading sets isLoading, and any other Stable subtype leaves both false.
                    val isRefreshing by derivedStateOf { this is CouponsState.Stable.Refreshing }
                    val isLoading by derivedStateOf { this is CouponsState.Stable.Loading }

                    // Padding is the scaffold insets plus space6 on top and 200.sdp on the bottom,
                    // added on each side by plus.
                    MsLazyColumn(
                        contentPadding = paddingValues.plus(
                            PaddingValues(
                                top = MsAppTheme.spaces.space6,
                                bottom = 200.sdp
                            )
                        ),
                        listState = listState,
                        isRefreshing = isRefreshing,
                        isLoading = isLoading,
                        onBounce = {
                            scope.launch {
                                // A bounce runs the same show action as reaching the top of the
                                // list.
                                action.show()
                            }
                        },
                        onRefresh = component::onRefreshClicked,
                        onLoadMore = component::onLoadClicked
                    ) {
                        // If coupons is empty, emptyContent is shown instead of any cards.
                        // Otherwise there is one card per coupon, and its index is passed to
                        // Sequential.default along with 5.
                        itemsIndexedWithEmpty(
                            items = coupons,
                            emptyContent = ComposableSingletonsCouponsContentKt.emptyContent
                        ) { index, item ->
                            MsCouponCard(
                                modifier = Modifier.padding(
                                    start = MsAppTheme.spaces.space6,
                                    top = MsAppTheme.spaces.space0,
                                    end = MsAppTheme.spaces.space6,
                                    bottom = MsAppTheme.spaces.space3,
                                ),
                                animator = Sequential.default(index, 5),
                                data = item,
                                onShowClicked = component::onShowClicked,
                                onDetailClicked = component::onDetailClicked
                            )
                        }
                    }
                }
            }
        )
    }
}
