package com.melravel.app.ui.components.screen.couponDetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier

import com.melravel.app.stateMachine.feature.coupon.couponDetail.CouponDetailEvent
import com.melravel.app.stateMachine.feature.coupon.couponDetail.CouponDetailState
import com.melravel.app.ui.common.button.circle.MsCircularBackButtonFixedToSafeArea
import com.melravel.app.ui.common.header.MsHeader
import com.melravel.app.ui.common.header.MsHeaderType
import com.melravel.app.ui.common.scaffold.MsScaffold
import com.melravel.libs.ui.component.loading.base.LocalTcLoading
import com.melravel.libs.ui.component.scaffold.TcScaffoldType
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent

import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState

@Composable
fun CouponDetailContent(component: CouponDetailComponent.Base) {

    // Read from the composition local. It is also a remember key below, so the event handlers are
    // rebuilt if a different loading provider is supplied.
    val action = LocalTcLoading.current

    // Tied to this composition and cancelled when it leaves. Only the Stable renderer receives it.
    val coroutineScope = rememberCoroutineScope()

    // Each new emitted state recomposes this function. That updates the header badge counts and
    // what TcContent shows.
    val state by component.state.collectAsState()

    // One instance shared by the header, the back button and the content marked with hazeSource,
    // so all three refer to the same haze state.
    val hazeState = rememberHazeState()

    ChildSlot(component.modalSlot) { instance, _ ->
        TcCommonModal(
            component = instance
        )
    }

    // Keyed on Unit, so recomposition never restarts this effect. The dispose block runs once,
    // when this content leaves the composition.
    DisposableEffect(Unit) {
        onDispose {
            // Gets the same loading handle that the Loading, Used and Error events receive.
            CouponDetailContentOnDispose(action)
        }
    }

    // The footer is intentionally empty, and the header title is an empty string.
    MsScaffold<CouponDetailComponent.Base>(
        type = TcScaffoldType.STANDALONE,
        footerContent = {},
        headerContent = { contentPadding, isVisible ->
            MsHeader(
                contentPadding = contentPadding,
                hazeState = hazeState,
                isVisible = isVisible,
                headerState = MsHeaderType.Default(
                    title = "",
                    notificationBadgeCount = state.notificationBadgeCount,
                    cartBadgeCount = state.cartBadgeCount,
                    onNotificationClick = component::onNotificationClicked,
                    onCartClick = component::onCartClicked // 카트 클릭시.
                ),
                true
            )
        },
        scaffoldEventStore = { contentPadding, _ ->
            TcContent(
                state = state,
                rendererContent = remember(component, contentPadding, hazeState) {
                    {
                        // Registers only the Stable renderer for this slot. The remember keys mean
                        // the registration lambda is rebuilt only when component, contentPadding
                        // or hazeState change, not on every state update.
                        rendererMap[CouponDetailState.Stable::class] = CouponDetailContentStableRenderer(
                            component = component,
                            contentPadding = contentPadding,
                            hazeState = hazeState
                        )

                    }
                }
            )

        },
        backButtonContent = {
            MsCircularBackButtonFixedToSafeArea(
                hazeState = hazeState,
                action = component::onBackClicked
            )
        },
        contentBuilder = { contentPadding, event ->

            TcContent(
                modifier = Modifier.hazeSource(hazeState),
                component = component,
                state = state,
                contentBuilder = remember(action, component, contentPadding, coroutineScope, event) {
                    {

                        // 쿠폰 상세 페이지 로딩 이벤트 핸들링
                        eventMap[CouponDetailEvent.Loading::class] = CouponDetailLoadingEvent(
                            action = action
                        )

                        // 쿠폰 사용전 Confirm 핸들링
                        eventMap[CouponDetailEvent.ShowCouponUseConfirm::class] = CouponDetailShowConfirmEvent(
                            component = component
                        )

                        // 사용된 쿠폰
                        eventMap[CouponDetailEvent.Used::class] = CouponDetailUsedEvent(
                            action = action,
                            component = component
                        )

                        // 에러 처리
                        eventMap[CouponDetailEvent.Error::class] = CouponDetailErrorEvent(
                            action = action,
                            component
                        )

                        // 쿠폰 상세페이지 로딩중에 화면
                        rendererMap[CouponDetailState.Loading::class] = CouponDetailLoadingRenderer()

                        // 에러상태시 컨텐츠 핸들링
                        rendererMap[CouponDetailState.Error::class] = CouponDetailErrorRenderer(
                            contentPadding = contentPadding,
                            component = component
                        )

                        // 쿠폰 상세페이지 핸들링
                        rendererMap[CouponDetailState.Stable::class] = CouponDetailStableRenderer(
                            contentPadding = contentPadding,
                            component = component,
                            coroutineScope = coroutineScope,
                            scaffoldEventStore = event
                        )

                    }
                }
            )
        }

    )

}
