/*
 * Shows the information list screen, switching between a loading view, a retry layout and a
 * scrollable list of cards depending on the component's current state. The state is collected from
 * component.state, and every user action (header icons, back, retry, refresh, load more, card
 * taps) is forwarded to a component method rather than handled here. Two objects are shared across
 * the layout: hazeState links the header and back-button overlay to the content marked as the haze
 * source, and contentsListState is used by the scroll-to-top callback, the Reset event and the
 * lazy column alike. Reset events scroll the list back to the top, and reaching the top reveals
 * the collapsing header again.
 */
package com.melravel.app.ui.components.screen.informations

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.melravel.app.stateMachine.feature.accountTop.informations.InformationsEvent
import com.melravel.app.stateMachine.feature.accountTop.informations.InformationsState
import com.melravel.app.ui.common.button.circle.MsCircularBackButtonFixedToSafeArea
import com.melravel.app.ui.common.card.MsContentsCard
import com.melravel.app.ui.common.header.MsFlexibleHeader
import com.melravel.app.ui.common.header.MsHeaderType
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.modifier.fadeInOnFirstRender
import com.melravel.app.ui.common.scaffold.MsScaffold
import com.melravel.app.ui.common.scrollView.MsLazyColumn
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.contents.dto.imageUrlOrNull
import com.melravel.libs.core.util.dateTime.TcDateTimeFormatter
import com.melravel.libs.ui.component.scaffold.TcScaffoldType
import com.melravel.libs.ui.component.scrollView.itemsIndexedWithEmpty
import com.melravel.libs.ui.component.scrollView.onScrollTop
import com.melravel.libs.ui.component.scrollView.scrollToTop
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.utils.layout.padding.plus
import com.melravel.libs.ui.utils.layout.responsive.sdp
import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState
import kotlinx.coroutines.launch
import kotlinx.datetime.format

/**
 * Takes only the Base component. It supplies state, the badge counts and all callbacks, so the
 * screen keeps no business state of its own.
 */
@Composable
internal fun InformationListContent(
    component: InformationsComponent.Base
) {
    // The same haze state goes to the header, the back button and the content's hazeSource
    // modifier, so all three refer to one shared haze instance.
    val hazeState = rememberHazeState()
    // collectAsState recomposes on every new state. The header lambda reads uiState.value, so a
    // badge count change updates the header without rebuilding the list.
    val uiState = component.state.collectAsState()
    // Remembered above the scaffold body so the scroll callback, the Reset handler and
    // MsLazyColumn all act on one list position.
    val contentsListState: LazyListState = rememberLazyListState()
    MsScaffold(
        type = TcScaffoldType.CHILD,
        footer = { _, _ -> },
        header = { contentPadding, isTop ->
            MsFlexibleHeader(
                contentPadding,
                hazeState = hazeState,
                isTop,
                MsHeaderType.Default(
                    label = "INFORMATION",
                    notificationBadgeCount = uiState.value.notificationBadgeCount,
                    cartBadgeCount = uiState.value.cartBadgeCount,
                    onNotificationClicked = component::onNewsClicked,
                    onCartClicked = component::onCartClicked,
                ),
            )
        },
        overlay = {
            MsCircularBackButtonFixedToSafeArea(
                hazeState = hazeState,
                onClick = component::onBackClicked
            )
        }
    ) { contentPadding, scrollBehavior ->

        val scope = rememberCoroutineScope()
        // Fires when the list is scrolled back to its top and brings the collapsed header back
        // into view.
        contentsListState.onScrollTop {
            // The callback is not a coroutine, so show() runs in a launched job from the
            // remembered scope.
            scope.launch {
                scrollBehavior.show()
            }
        }

        // on handlers react to one-off events and render blocks pick the UI by state subtype. A
        // state that matches none of the three render blocks draws nothing here.
        TcContent(
            component = component,
            modifier = Modifier.hazeSource(hazeState),
            content = {
                on<InformationsEvent.Reset> {
                    // A Reset event, such as after fresh data replaces the list, returns the
                    // shared list state to the first item. This way the new data is not shown at
                    // an old offset.
                    scope.launch {
                        contentsListState.scrollToTop()
                    }
                }
                on<InformationsEvent.Error> { event ->
                    component.onErrorClicked(event.exception)
                }
                render<InformationsState.Loading> { _ ->
                    MsScreenLoading()
                }
                render<InformationsState.Error> { _ ->
                    MsRetryLayout(
                        onClick = component::onRetryClicked
                    )
                }
                render<InformationsState.Stable> { state ->
                    val refreshing = derivedStateOf {
                        // Both flags come from the Stable subtype. Refreshing drives the
                        // pull-to-refresh indicator and Loading drives the load-more indicator,
                        // while the current list stays visible in both cases.
                        state is InformationsState.Stable.Refreshing
                    }
                    val isLoading = derivedStateOf {
                        state is InformationsState.Stable.Loading
                    }

                    // A gray025 backdrop with horizontal space6 and vertical space4 padding frames
                    // the list inside the scaffold.
                    Box(
                        Modifier
                            .fillMaxSize()
                            .background(color = MsAppTheme.colors.primitive.gray025)
                            .padding(
                                horizontal = MsAppTheme.spaces.space6,
                                vertical = MsAppTheme.spaces.space4
                            )
                        ,
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The bottom padding is the scaffold padding plus 36.sdp. canLoad is false
                        // while the list is empty, so load-more is only offered once there are
                        // items to extend. onBounce reveals the header the same way reaching the
                        // top does. Card fields map as follows: a missing image becomes an empty
                        // thumbnail URL, a blank subtitle becomes no description, and an unread
                        // item is flagged as new.
                        MsLazyColumn(
                            contentPadding = contentPadding + PaddingValues(bottom = 36.sdp),
                            listState = contentsListState,
                            canLoad = state.informationList.isNotEmpty(),
                            isRefreshing = refreshing.value,
                            isLoading = isLoading.value,
                            onBounce = {
                                scope.launch { scrollBehavior.show() }
                            },
                            onRefresh = component::onRefreshClicked,
                            onLoadMore = component::onLoadClicked
                        ) {
                            // Each card's fade-in is keyed by its index.
                            itemsIndexedWithEmpty(
                                items = state.informationList,
                                emptyContent = ComposableSingletonsInformationListContentKt.emptyContent
                            ) { index, information ->
                                MsContentsCard(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .fadeInOnFirstRender(index),
                                    shape = MsAppTheme.shapes.large,
                                    dropShadowColor = MsAppTheme.colors.primitive.tradewind750.copy(alpha = 0.15f),
                                    contentPadding = PaddingValues(MsAppTheme.spaces.space4),
                                    containerColor = MsAppTheme.colors.primitive.white,
                                    isImagePreview = true,
                                    onContentsClicked = { component.onContentsClicked(information) },
                                    thumbnailUrl = information.mediaItem.imageUrlOrNull().orEmpty(),
                                    title = information.title,
                                    description = information.subTitle.takeIf { it.isNotBlank() },
                                    timeForRTL = information.deliveryDate.format(TcDateTimeFormatter.shortNoPadding),
                                    isNew = !information.readState.value,
                                    isLocked = false,
                                )

                                // Adds an 8.sdp gap below every card, including the last one.
                                Spacer(modifier = Modifier.height(8.sdp))
                            }
                            // This trailing item is appended after the cards and also after the
                            // empty content when the list has no items.
                            item(content = ComposableSingletonsInformationListContentKt.bottomSpacerItem)
                        }
                    }
                }
            }
        )
    }
}
