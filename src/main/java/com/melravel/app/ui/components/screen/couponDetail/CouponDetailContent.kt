/*
 * Draws the coupon detail screen by collecting the component's state and passing it to a scaffold
 * with header, footer, overlay and content slots. One haze state is shared by all four slots: the
 * content registers as the blur source, and the header, back button and footer draw over it. The
 * content block sends each CouponDetailEvent to its handler and picks a renderer for the Loading,
 * Error or Stable state. The same loading action reaches the event handlers and the disposable
 * effect.
 */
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

    // This single loading instance goes to the event handlers and to the disposable, so all of
    // them act on the same loading overlay.
    val action = LocalTcLoading.current

    // The scope is tied to this composition, so coroutines launched through it by the Stable
    // renderer are cancelled when the screen leaves.
    val coroutineScope = rememberCoroutineScope()

    // Reading the delegated state inside the slot lambdas makes each of them recompose when a new
    // state is emitted, for example when badge counts change.
    val state by component.state.collectAsState()

    // The same instance is passed to hazeSource on the content and to every blurred element; each
    // of them needs this one object.
    val hazeState = rememberHazeState()

    // Whatever child is active in the modal slot is drawn by modalContent, separately from the
    // scaffold.
    ChildSlot(component.modalSlot) { modalContent(it) }

    // Keyed on Unit, so recomposition never restarts this effect. The loading overlay is hidden
    // once, when this content leaves the composition.
    DisposableEffect(Unit) {
        // The effect body must return a DisposableEffectResult; this one is built from the same
        // loading action.
        CouponDetailLoadingDisposable(action)
    }

    // The header title is an empty string.
    MsScaffold(
        type = TcScaffoldType.STANDALONE,
        header = { contentPadding, isVisible ->
            MsHeader(
                paddingValues = contentPadding,
                hazeState = hazeState,
                isVisible = isVisible,
                type = MsHeaderType.Default(
                    label = "",
                    notificationBadgeCount = state.notificationBadgeCount,
                    cartBadgeCount = state.cartBadgeCount,
                    onNotificationClicked = component::onNotificationClicked,
                    onCartClicked = component::onCartClicked // 카트 클릭시.
                ),
                useStandardHeaderBlur = true
            )
        },
        footer = { contentPadding, _ ->
            // Only the Stable renderer is registered for the footer slot.
            TcContent(state = state) {
                render<CouponDetailState.Stable> {
                    // This footer renderer is separate from the content's Stable renderer and lays
                    // out with the footer padding.
                    CouponDetailStableRender(
                        component = component,
                        paddingValues = contentPadding,
                        hazeState = hazeState
                    ).Draw(it)
                }
            }
        },
        overlay = {
            MsCircularBackButtonFixedToSafeArea(
                hazeState = hazeState,
                onClick = component::onBackClicked
            )
        },
        content = { contentPadding, scaffoldAction ->
            TcContent(
                modifier = Modifier.hazeSource(hazeState),
                component = component,
                state = state,
            ) {
                // 쿠폰 상세 페이지 로딩 이벤트 핸들링
                on<CouponDetailEvent.Loading> { handleLoadingEvent(it, action) }

                // 쿠폰 사용전 Confirm 핸들링
                on<CouponDetailEvent.ShowCouponUseConfirm> { handleCouponUseConfirmEvent(it, component) }

                // 사용된 쿠폰
                on<CouponDetailEvent.Used> { handleUsedEvent(it, action, component) }

                // 에러 처리
                on<CouponDetailEvent.Error> { handleErrorEvent(it, action, component) }

                // 쿠폰 상세페이지 로딩중에 화면
                render<CouponDetailState.Loading> { CouponDetailLoadingRender().Draw(it) }

                // 에러상태시 컨텐츠 핸들링
                render<CouponDetailState.Error> {
                    CouponDetailErrorRender(
                        paddingValues = contentPadding,
                        component = component
                    ).Draw(it)
                }

                // 쿠폰 상세페이지 핸들링
                render<CouponDetailState.Stable> {
                    // This renderer is called through its invoke operator instead of Draw, and it
                    // gets the scaffold action passed to the content slot.
                    CouponDetailRender(
                        paddingValues = contentPadding,
                        component = component,
                        scope = coroutineScope,
                        action = scaffoldAction
                    )(it)
                }
            }
        }
    )
}
