/*
 * Renders the stamp detail screen from the component's state. The header shows notification and
 * cart badges. The footer holds a back button and, when enabled, a QR button. The content area
 * switches between a loading view, a retry view and the scrollable detail body according to the
 * state's type. Clicks are forwarded to the component through method references. One shared haze
 * state links the content area, which is marked as the blur source, to the back button that
 * receives it.
 */
package com.melravel.app.ui.components.screen.stampDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.melravel.app.stateMachine.feature.stamp.detail.StampDetailEvent
import com.melravel.app.stateMachine.feature.stamp.detail.StampDetailState
import com.melravel.app.ui.common.button.circle.MsCircularBackButtonBottomInsetAndSpace
import com.melravel.app.ui.common.header.MsFlexibleHeader
import com.melravel.app.ui.common.header.MsHeaderType
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.scrollView.MsScrollColumn
import com.melravel.app.ui.components.screen.stampDetail.helper.StampDetailBody
import com.melravel.app.ui.components.screen.stampDetail.helper.StampQrButton
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.scaffold.TcScaffold
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent

import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState

@Composable
fun StampDetailContent(component: StampDetailComponent.Base) {
    // collectAsState recomposes the screen on every emission of the component's state, and the
    // header badges, QR visibility and rendered branch all read this same value.
    val state by component.state.collectAsState()
    // Remembered so the same instance survives recomposition; the content area's hazeSource and
    // the back button must share one instance for the blur to reach the footer.
    val hazeState = rememberHazeState()
    // The modal slot is composed here, outside the scaffold's state branches, so modals driven by
    // component.modalSlot do not depend on which state is currently rendered.
    ChildSlot(component.modalSlot, ComposableSingletonsStampDetailContent.modalContent)

    TcScaffold(
        disableScrollEffect = true,
        header = { paddingValues, _ ->
            MsFlexibleHeader(
                paddingValues,
                null,
                true,
                MsHeaderType.Transparent(
                    notificationBadgeCount = state.notificationBadgeCount,
                    cartBadgeCount = state.cartBadgeCount,
                    onNotificationClicked = component::onNotificationClicked,
                    onCartClicked = component::onCartClicked
                )
            ) {}
        },
        footer = { paddingValues, _ ->
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // Receives the shared haze state so its background can blur the content area that
                // is registered with hazeSource below.
                MsCircularBackButtonBottomInsetAndSpace(
                    paddingValues = paddingValues,
                    modifier = Modifier.align(Alignment.CenterStart),
                    hazeState = hazeState,
                    onClick = component::onBackClicked
                )
                // The QR button appears only when the state flag is set. It is lifted by the
                // bottom inset plus 12 dp, so a 24 dp inset places it 36 dp above the bottom edge.
                if (state.shouldShowQrButton) {
                    StampQrButton(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(bottom = paddingValues.calculateBottomPadding() + 12.dp),
                        onClick = component::onQrClicked
                    )
                }
            }
        },
        content = { paddingValues, _ ->
            // The content area is the blur source for the bottom bar
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .hazeSource(hazeState)
                    .background(getStampDetailBackgroundColor())
            ) {
                // The on blocks pass each event's payload to the matching component method, such
                // as title and message for a period-ended event. The render blocks choose the UI
                // by the state's subtype.
                TcContent(
                    component = component,
                    state = state,
                    content = {
                        on<StampDetailEvent.DataNotFound> { event ->
                            component.onDataNotFoundClicked(event.exception)
                        }
                        on<StampDetailEvent.Error> { event ->
                            component.onErrorClicked(event.exception)
                        }
                        on<StampDetailEvent.PeriodEnded> { event ->
                            component.onPeriodEndedClicked(event.title, event.message)
                        }

                        render<StampDetailState.Loading> {
                            // The loading view takes no padding and fills the content area while
                            // data is being fetched.
                            MsScreenLoading()
                        }

                        render<StampDetailState.Error> {
                            // Receives the scaffold padding so the retry layout is offset from the
                            // header and footer.
                            MsRetryLayout(
                                contentPadding = paddingValues,
                                onClick = component::onRetryClicked
                            )
                        }

                        render<StampDetailState.Stable> { stableState ->
                            val scrollState = rememberScrollState()
                            // The scroll state is remembered inside the Stable branch, so the
                            // scroll position lasts only while that branch stays composed.
                            MsScrollColumn(
                                contentPadding = paddingValues,
                                scrollState = scrollState,
                            ) {
                                // Link and stamped-history clicks inside the body go back to the
                                // component, which decides what happens next.
                                StampDetailBody(
                                    detail = stableState.detail,
                                    onLinkClicked = component::onLinkClicked,
                                    onStampedHistoryClicked = component::onStampedHistoryClicked
                                )
                            }
                        }
                    }
                )
            }
        }
    )
}

/**
 * Supplies the linen background behind every content state, whether loading, error or stable.
 */
private fun getStampDetailBackgroundColor(): Color {
    return MsAppTheme.colors.primitive.linen100
}
