/*
 * Builds the gacha detail screen from the component's state flow, which is collected once and read
 * by both the header badges and the content body. Content events drive a shared loading overlay
 * from the composition local, which is hidden again on an error event and when the screen leaves
 * composition. The body shows a full-screen loader, a retry layout, or the stable detail over a
 * blurred banner. One haze state links the scrolling content, as the blur source, with the header
 * and the back button that blur it.
 */
package com.melravel.app.ui.components.screen.aboutGachaDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.melravel.app.stateMachine.feature.gacha.info.aboutGachaDetail.AboutGachaDetailEvent
import com.melravel.app.stateMachine.feature.gacha.info.aboutGachaDetail.AboutGachaDetailState
import com.melravel.app.ui.common.button.circle.MsCircularBackButtonFixedToSafeArea
import com.melravel.app.ui.common.header.MsHeader
import com.melravel.app.ui.common.header.MsHeaderType
import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.scaffold.MsScaffold
import com.melravel.app.ui.common.scrollView.MsScrollColumn
import com.melravel.app.ui.common.section.gacha.MsGachaDetailBody
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.loading.base.LocalTcLoading
import com.melravel.libs.ui.component.scaffold.TcScaffoldType
import com.melravel.libs.ui.component.scrollView.onScrollTop
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent
import com.melravel.libs.ui.utils.layout.padding.plus
import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState
import kotlinx.coroutines.launch

/**
 * Holds no screen logic of its own: every click, retry, refresh and link callback goes straight to
 * a method on the component.
 */
@Composable
fun AboutGachaDetailContent(
    component: AboutGachaDetailComponent.Base
) {
    // Shared overlay that this screen does not own, so show and hide calls here must stay
    // balanced.
    val loading = LocalTcLoading.current
    val scope = rememberCoroutineScope()
    // Kept as State and read through value inside the header and content lambdas, so each part
    // recomposes when the flow emits, for example a new cart badge count.
    val uiState = component.state.collectAsState()

    // The same instance must reach hazeSource on the content and both the header and the back
    // button, or they have nothing to blur.
    val hazeState = rememberHazeState()

    // =====================================
    // Slot
    // =====================================
    ChildSlot(component.modalSlot, ComposableSingletonsAboutGachaDetailContentKt.modalContent)

    // =====================================
    // 화면 종료 시 로딩 정리
    // =====================================
    DisposableEffect(Unit) {
        // Runs only when the screen leaves composition, because the Unit key never changes; this
        // clears an overlay a Loading event left showing.
        onDispose {
            loading.hide()
        }
    }

    // =====================================
    // Scaffold 구성
    // =====================================
    MsScaffold(
        type = TcScaffoldType.STANDALONE,
        footer = { _, _ -> },
        header = { padding, isTop ->
            MsHeader(
                paddingValues = padding,
                hazeState = hazeState,
                isVisible = isTop,
                type = MsHeaderType.Default(
                    notificationBadgeCount = uiState.value.notificationBadgeCount,
                    cartBadgeCount = uiState.value.cartBadgeCount,
                    onNotificationClicked = component::onNotificationClicked,
                    onCartClicked = component::onCartClicked,
                    label = "",
                ),
                useStandardHeaderBlur = true,
            )
        },
        overlay = {
            MsCircularBackButtonFixedToSafeArea(
                hazeState = hazeState,
                onClick = component::onBackClicked
            )
        }
    ) { paddingValues, action ->
        // ===============================
        // Content 영역 (Haze Source)
        // ===============================
        TcContent(
            modifier = Modifier.hazeSource(hazeState),
            component = component,
            state = uiState.value
        ) {
            // =====================================
            // Event 처리
            // =====================================
            on<AboutGachaDetailEvent.Loading> {
                // Overlay for an action in progress, separate from the full-screen Loading state
                // below.
                loading.show()
            }

            on<AboutGachaDetailEvent.Error> { event ->
                loading.hide()

                // The overlay is hidden first, so it does not cover whatever the component shows
                // for the exception.
                component.onErrorClicked(event.exception)
            }

            // =====================================
            // UI 상태 분기
            // =====================================
            render<AboutGachaDetailState.Loading> {
                MsScreenLoading()
            }

            render<AboutGachaDetailState.Error> {
                // Gets the scaffold padding so the retry button stays clear of the header.
                MsRetryLayout(
                    contentPadding = paddingValues,
                    onClick = component::onRetryClicked
                )
            }

            // Also matches the Refreshing subtype, so the detail stays on screen while a refresh
            // runs.
            render<AboutGachaDetailState.Stable> { state ->
                val scrollState = rememberScrollState()

                // 최상단으로 스크롤되면 헤더를 다시 표시
                scrollState.onScrollTop {
                    // Launched on the remembered scope, so the scroll callback returns at once.
                    scope.launch {
                        action.show()
                    }
                }

                // True only for the Refreshing subtype, which turns on the refresh indicator of
                // the scroll column.
                val isRefreshing by derivedStateOf {
                    state is AboutGachaDetailState.Stable.Refreshing
                }

                // Drawn first as the back layer, cropped to fill the screen, blurred, then faded
                // by the 70% white box above it.
                MsImage(
                    url = state.detail.bannerImageUrl,
                    modifier = Modifier.fillMaxSize()
                        .blur(radius = 30.dp),
                    contentScale = ContentScale.Crop
                )

                // 블러 이미지 위에 반투명 흰색 레이어
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MsAppTheme.colors.primitive.white.copy(alpha = 0.70f))
                )

                // The scaffold insets are added to space6 margins at start, end and top, with
                // space0 at the bottom; a bounce also shows the header again, just as reaching the
                // top does.
                MsScrollColumn(
                    scrollState = scrollState,
                    contentPadding = paddingValues + PaddingValues(
                        start = MsAppTheme.spaces.space6,
                        end = MsAppTheme.spaces.space6,
                        top = MsAppTheme.spaces.space6,
                        bottom = MsAppTheme.spaces.space0,
                    ),
                    showScrollbar = false,
                    isRefreshing = isRefreshing,
                    onRefresh = component::onRefreshClicked,
                    onBounce = {
                        scope.launch { action.show() }
                    }
                ) {
                    // Only the loaded detail and the link callback are passed in.
                    MsGachaDetailBody(
                        gacha = state.detail,
                        onClickLink = component::onLinkClicked,
                    )
                }
            }
        }
    }
}
