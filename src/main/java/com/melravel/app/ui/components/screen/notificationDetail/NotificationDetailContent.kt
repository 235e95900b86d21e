/*
 * Renders the notification detail screen from the component's state flow. A scaffold holds a
 * transparent header with badge counts, an overlay back button and a content box. The content box
 * is the haze source for the button's blur and stacks a blurred background image under a
 * state-driven body. That body registers handlers per event class and renderers per state class,
 * so an error either calls onErrorClicked once or shows a retry layout, and the Idle state shows
 * the detail body. A system back press walks the web view's history only while no modal is open
 * and the web view has somewhere to go back to.
 */
package com.melravel.app.ui.components.screen.notificationDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.layout.ContentScale
import com.melravel.app.stateMachine.notification.notificationDetail.NotificationDetailEvent
import com.melravel.app.stateMachine.notification.notificationDetail.NotificationDetailState
import com.melravel.app.ui.common.button.circle.MsCircularBackButtonFixedToSafeArea
import com.melravel.app.ui.common.detail.MsDetailBody
import com.melravel.app.ui.common.header.MsFlexibleHeader
import com.melravel.app.ui.common.header.MsHeaderType
import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.app.ui.common.scaffold.MsScaffold
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.contents.dto.MediaItem
import com.melravel.libs.ui.component.backHandler.TcBackHandler
import com.melravel.libs.ui.component.scaffold.TcScaffoldType
import com.melravel.libs.ui.component.webView.rememberTcWebViewNavigator
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.utils.layout.responsive.sdp
import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState

@Composable
fun NotificationDetailContent(component: NotificationDetailComponent.Base) {
    // Collecting the flow as Compose state makes the screen recompose on every new state,
    // including badge count changes.
    val state by component.state.collectAsState()
    val hazeState = rememberHazeState()
    val webViewNavigator = rememberTcWebViewNavigator()
    // This is true only when the modal slot has no child and the web view has history. For
    // example, with a modal open it is false even if the web view could go back, so the modal gets
    // the back press instead of the page.
    val canGoBack by derivedStateOf {
        component.modalSlot.value.child == null && webViewNavigator.canGoBack
    }

    // modal 팝업 오픈 처리
    ChildSlot(component.modalSlot) { modalContentLambda(it) }
    // 웹뷰 뒤로가기 처리
    component.backHandler.TcBackHandler(
        isEnabled = canGoBack,
        onBack = { webViewNavigator.navigateBack() },
    )

    // The header gets a null haze state while the overlay button gets hazeState. The button can
    // blur only what the content box below marks as its haze source.
    MsScaffold(
        type = TcScaffoldType.STANDALONE,
        header = { paddingValues, _ ->
            MsFlexibleHeader(
                paddingValues = paddingValues,
                hazeState = null,
                isVisible = true,
                type = MsHeaderType.Transparent(
                    notificationBadgeCount = state.notificationBadgeCount,
                    cartBadgeCount = state.cartBadgeCount,
                    onNotificationClicked = component::onNewsClicked,
                    onCartClicked = component::onCartClicked,
                ),
            )
        },
        overlay = {
            MsCircularBackButtonFixedToSafeArea(
                hazeState = hazeState,
                onClick = component::onBackClicked,
            )
        },
        content = { paddingValues, _ ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .hazeSource(state = hazeState),
            ) {
                // The background is drawn first inside the Box, so the state-driven body below is
                // layered on top of the blurred image.
                NotificationDetailBackground(component = component)

                // Each map entry is keyed by a class, and the inner when re-checks the type only
                // to smart-cast. States with no registered renderer are left to TcContent's own
                // handling.
                com.melravel.libs.ui.stateManagement.TcContent(
                    state = state,
                    content = {
                        handlerMap[NotificationDetailEvent.Error::class] = {
                            when (it) {
                                is NotificationDetailEvent.Error -> component.onErrorClicked(it.exception)
                            }
                        }

                        rendererMap[NotificationDetailState.Error.Back::class] = {
                            when (it) {
                                is NotificationDetailState.Error.Back ->
                                    LaunchedEffect(it.exception) {
                                        // Keying the effect on the exception makes onErrorClicked
                                        // run once per distinct exception rather than on every
                                        // recomposition of this state.
                                        component.onErrorClicked(it.exception)
                                    }
                            }
                        }

                        rendererMap[NotificationDetailState.Error.Retry::class] = {
                            when (it) {
                                is NotificationDetailState.Error.Retry ->
                                    MsRetryLayout(onClick = component::onRetryClicked)
                            }
                        }

                        rendererMap[NotificationDetailState.Stable.Idle::class] = {
                            when (it) {
                                is NotificationDetailState.Stable.Idle ->
                                    MsDetailBody(
                                        paddingValues = paddingValues,
                                        mediaItem = it.detail.imageUrl?.let { MediaItem.Image(it) },
                                        // top padding은 detail body에서 처리
                                        bodyHtml = it.detail.body,
                                        link = it.detail.link,
                                        onClickLink = component::onLinkClicked,
                                        onShareClicked = {
                                            it.detail.link?.let {
                                                // Share and see-more silently do nothing when the
                                                // detail has no link. In the same way, no media item
                                                // is passed when imageUrl is null.
                                                component.onShareClicked(it)
                                            }
                                        },
                                        onSeeMoreClicked = {
                                            it.detail.link?.let {
                                                component.onSeeMoreClicked(it)
                                            }
                                        },
                                    )
                            }
                        }
                    },
                )
            }
        },
    )
}

/**
 * Draws a white fill across the whole area. Only the Idle state has a renderer here, so every
 * other state shows plain white with no image.
 */
@Composable
private fun NotificationDetailBackground(component: NotificationDetailComponent.Base) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MsAppTheme.colors.primitive.white),
    ) {
        // Collects the same state flow a second time, so the background follows the same states as
        // the body without taking the state as a parameter.
        com.melravel.libs.ui.stateManagement.TcContent(
            state = component.state.collectAsState().value,
            content = {
                rendererMap[NotificationDetailState.Stable.Idle::class] = {
                    when (it) {
                        is NotificationDetailState.Stable.Idle ->
                            it.backgroundImageUrl?.run {
                                // Unbounded edge treatment lets the 50.sdp blur spread past the
                                // image edges instead of clipping them. ContentScale.Fit keeps the
                                // whole image visible at its aspect ratio, and the white box shows
                                // in any space left over.
                                MsImage(
                                    url = this,
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .blur(50.sdp, BlurredEdgeTreatment.Unbounded),
                                    contentScale = ContentScale.Fit,
                                )
                            }
                    }
                }
            },
        )
    }
}
