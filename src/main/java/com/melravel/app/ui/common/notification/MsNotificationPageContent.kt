/*
 * Shows a notification list screen whose content is chosen by the component's current state: a
 * retry layout on error, a full-screen loader while loading, and a paged, refreshable list when
 * stable. The component gets a call each time the screen resumes, and list gestures (refresh, load
 * more, item shown, item click) go back to it as method references. The caller owns the list
 * state, which is shared by the scroll-to-top listener and the reset handler. One coroutine scope
 * inside the scaffold launches the scaffold action and the scrolls.
 */
package com.melravel.app.ui.common.notification

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melravel.app.stateMachine.notification.notifications.NotificationsEvent
import com.melravel.app.stateMachine.notification.notifications.NotificationsState
import com.melravel.app.ui.common.listItem.common.MsNoItem
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.app.ui.common.listItem.notification.MsNotificationItem
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.scrollView.MsLazyColumn
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.app.ui.styles.animation.Sequential
import com.melravel.libs.notification.uiObject.TcNotification
import com.melravel.libs.ui.component.scaffold.TcScaffold
import com.melravel.libs.ui.component.scrollView.itemsIndexedWithEmpty
import com.melravel.libs.ui.component.scrollView.onScrollTop
import com.melravel.libs.ui.component.scrollView.scrollToTop
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.utils.layout.padding.plus
import com.melravel.libs.ui.utils.layout.responsive.sdp
import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState
import kotlinx.coroutines.launch

@Composable
fun MsNotificationPageContent(
    component: MsNotificationPageComponent,
    listState: LazyListState,
    notificationsSelector: (NotificationsState.Stable) -> List<TcNotification.Base>
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner, so the effect restarts only if the owner changes. repeatOnLifecycle runs
    // the block each time the lifecycle reaches RESUMED, so onResumed fires on every return to
    // this screen, not only the first.
    LaunchedEffect(lifecycleOwner) {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            component.onResumed()
        }
    }

    // Remembered outside the scaffold lambda and attached to the content through hazeSource, so
    // the content is the source for the haze effect.
    val hazeState = rememberHazeState()
    TcScaffold { paddingValues, action ->
        val coroutineScope = rememberCoroutineScope()
        // Reaching the top of the list calls action.show() in a coroutine; onBounce below does the
        // same.
        listState.onScrollTop {
            coroutineScope.launch { action.show() }
        }

        TcContent(
            modifier = Modifier.hazeSource(hazeState),
            component = component,
        ) {
            // A Reset event scrolls the caller's list state back to the first item.
            on<NotificationsEvent.Reset> {
                coroutineScope.launch { listState.scrollToTop() }
            }
            on<NotificationsEvent.Error> { }

            render<NotificationsState.Error> {
                MsRetryLayout(
                    contentPadding = paddingValues,
                    onClick = component::onRetryClicked
                )
            }
            render<NotificationsState.Loading> { MsScreenLoading() }
            // The selector chooses which notifications of the stable state appear, so callers can
            // show different lists with this same layout.
            render<NotificationsState.Stable> { stable ->
                val notifications = notificationsSelector.invoke(stable)
                // Refreshing drives the refresh indicator and the Loading subtype drives the
                // next-page indicator; any other Stable subtype sets both flags to false.
                val refreshing by derivedStateOf { stable is NotificationsState.Stable.Refreshing }
                val nextPageLoading by derivedStateOf { stable is NotificationsState.Stable.Loading }

                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = MsAppTheme.colors.primitive.gray025)
                        .padding(
                            horizontal = MsAppTheme.spaces.space6,
                            vertical = MsAppTheme.spaces.space4
                        ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // canLoad is false for an empty list, so load-more is not offered when nothing
                    // is shown. The bottom padding adds 120.sdp to the scaffold's padding.
                    MsLazyColumn(
                        contentPadding = paddingValues + PaddingValues(bottom = 120.sdp),
                        listState = listState,
                        canLoad = notifications.isNotEmpty(),
                        isRefreshing = refreshing,
                        isLoading = nextPageLoading,
                        onBounce = { coroutineScope.launch { action.show() } },
                        onRefresh = component::onRefreshClicked,
                        onLoadMore = component::onLoadMore,
                    ) {
                        // With no notifications the empty-state message is shown instead; its
                        // transition button is enabled only when isNotificationGranted is false.
                        // Each item's animation spec is built from its index.
                        itemsIndexedWithEmpty(
                            items = notifications,
                            emptyContent = {
                                MsNoItem(
                                    contentPadding = PaddingValues(top = 72.sdp),
                                    title = "現在お知らせはありません",
                                    message = "通知が届くまでお待ちください。",
                                    useTransitionButton = !stable.isNotificationGranted
                                )
                            },
                        ) { index, notification ->
                            MsNotificationItem(
                                modifier = Modifier.padding(bottom = MsAppTheme.spaces.space4),
                                animationSpec = Sequential.default(index, 5),
                                notification = notification,
                                onShown = component::onShowClicked,
                                onClick = component::onDetailClicked,
                            )
                        }
                    }
                }
            }
        }
    }
}
