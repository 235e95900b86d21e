/*
 * Renders the brand top screen from the component's state flow. It builds a transparent header
 * with badge counts and hosts the component's modal slot. A full-screen scaffold follows. In the
 * Stable state, the background shows the focused brand's image, preloads nearby brands' images and
 * adds a dark scrim, while the content shows the wheel picker. Loading and Error states show a
 * spinner or a retry layout instead. Focus changes go to the component and trigger a light haptic.
 */
package com.melravel.app.ui.components.screen.brandTop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.melravel.app.stateMachine.feature.brand.brandTop.BrandTopEvent
import com.melravel.app.stateMachine.feature.brand.brandTop.BrandTopState
import com.melravel.app.ui.common.brandTop.BrandWheelPicker
import com.melravel.app.ui.common.header.MsFlexibleHeader
import com.melravel.app.ui.common.header.MsHeaderType
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.util.haptic.LocalHapticController
import com.melravel.libs.ui.component.scaffold.TcScaffold
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent

/**
 * Given to both BrandBackground and BrandWheelPicker as scrollAnimationDuration, so the background
 * change and the wheel scroll use the same duration; editing it changes both.
 */
private const val ANIMATION_DURATION = 800

/**
 * 브랜드 리스트 피커를 보여주는 화면 본문 컨텐츠
 * - **Transparent 헤더**: 알림/장바구니 배지 카운트 포함.
 * - 배경 이미지 위에 반투명 오버레이(Scrim) 적용
 */
@Composable
public fun BrandTopContent(
    component: BrandTopComponent.Base
) {
    // The header, background and content all read this one collected snapshot, so each emission
    // recomposes them together.
    val state by component.state.collectAsState()
    val hapticController = LocalHapticController.current

    // Rebuilt on every recomposition, so the badge counts always follow the latest state.
    val msHeaderType = MsHeaderType.Transparent(
        notificationBadgeCount = state.notificationBadgeCount,
        cartBadgeCount = state.cartBadgeCount,
        onNotificationClicked = component::onNewsClicked,
        onCartClicked = component::onCartClicked
    )

    ChildSlot(component.modalSlot, ComposableSingletonsBrandTopContentKt.modalContent)

    TcScaffold(
        disableScrollEffect = true,
        background = {
            TcContent(
                component = component,
                state = state
            ) {
                // The background is drawn only for Stable, so Loading and Error show no brand
                // image.
                render<BrandTopState.Stable> {
                    // getOrNull keeps an out-of-range index from throwing. For example, with 5
                    // brands and focusedIndex 0, indexes -2 and -1 give null and are filtered out,
                    // so only brands 1 and 2 are preloaded; an empty list gives a null imageUrl.
                    BrandBackground(
                        modifier = Modifier.fillMaxSize(),
                        imageUrl = it.brands.getOrNull(it.focusedIndex)?.backgroundImageUrl,
                        preloadUrls = listOf(
                            it.brands.getOrNull(it.focusedIndex - 2)?.backgroundImageUrl,
                            it.brands.getOrNull(it.focusedIndex - 1)?.backgroundImageUrl,
                            it.brands.getOrNull(it.focusedIndex + 1)?.backgroundImageUrl,
                            it.brands.getOrNull(it.focusedIndex + 2)?.backgroundImageUrl
                        ).filterNotNull(),
                        scrollAnimationDuration = ANIMATION_DURATION
                    )

                    // Declared after the image, so it is drawn on top, dimming it to 30% black.
                    BrandBackgroundOverlay(0.3f)
                }
            }

        },
        header = { innerPadding, isVisible ->
            MsFlexibleHeader(
                paddingValues = innerPadding,
                hazeState = null,
                isVisible = isVisible,
                type = msHeaderType
            ) {}
        },
        content = { innerPadding, _ ->
            TcContent(
                modifier = Modifier.padding(innerPadding),
                component = component,
                state = state
            ) {
                // 에러 이벤트 처리
                on<BrandTopEvent.Error> {
                    // The error event's exception is handed to the component, which decides how to
                    // respond.
                    component.onErrorClicked(
                        exception = it.exception
                    )
                }

                // 로딩 상태 처리
                render<BrandTopState.Loading> {
                    MsScreenLoading()
                }

                // 에러 상태 처리
                render<BrandTopState.Error> {
                    MsRetryLayout(
                        contentPadding = innerPadding,
                        onClick = component::onRetryClicked
                    )
                }

                // 안정 상태 처리
                render<BrandTopState.Stable> {
                    // Each focus change first updates the component's focused index and then fires
                    // a light haptic tick. The new index flows back through state into both the
                    // picker and the background.
                    BrandWheelPicker(
                        modifier = Modifier.fillMaxSize(),
                        brands = it.brands,
                        focusedIndex = it.focusedIndex,
                        onFocusChanged = { idx ->
                            component.onFocusChanged(idx)
                            hapticController.triggerLight()
                        },
                        onItemClicked = component::onBrandItemClicked,
                        scrollAnimationDuration = ANIMATION_DURATION
                    )
                }
            }
        }
    )

}

/**
 * 화면 전체를 덮는 검은색 반투명(딤드) 스크림 레이어.
 */
@Composable
public fun BrandBackgroundOverlay(
    alpha: Float
) {
    // alpha is passed to Color.copy, so 0 leaves the screen clear and 1 fully black; values are
    // expected in 0..1.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = alpha))
    )
}
