/*
 * Draws the brand detail screen for a Stable state: a background layer whose alpha follows the
 * scroll position, with the body drawn over it. The body reports anchor positions through
 * callbacks into remembered float states, and a derived state turns those and the scroll offset
 * into a fade alpha. A SideEffect copies that alpha into the caller-owned retainedFadeAlpha, and
 * the constructor flags decide whether that copy happens and whether the retained value acts as a
 * floor.
 */
package com.melravel.app.ui.components.screen.brandDetail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp
import com.melravel.app.stateMachine.feature.brand.brandDetail.BrandDetailState
import com.melravel.libs.ui.stateManagement.TcState
import kotlin.math.max

/**
 * Brand Detail 화면의 상태 렌더러.
 *
 * [BrandDetailState.Stable] 일 때 배경 페이드 레이어와 본문을 합성하고, 그 외 상태에서는 아무것도 그리지 않는다.
 *
 * - [component] — 본문으로 전달되는 컴포넌트. 즐겨찾기 토글 참조도 여기서 얻는다.
 * - [scrollState] — 본문의 스크롤 상태. fadeAlpha 계산에도 사용된다.
 * - [currentBodyTopPadding] — 본문 상단 패딩.
 * - [tabHeaderTopInScrollContentPx]/[tabHeaderHeightPx] — 본문이 측정한 탭 헤더의
 *   스크롤 콘텐츠 내 위치와 높이를 기록하는 상태.
 */
internal class BrandDetailRender(
    private val isDetailDragBackCommitHold: Boolean,
    private val retainedFadeAlpha: MutableState<Float>,
    private val isRestoredFromDetailDragBack: Boolean,
) {

    /**
     * Everything remembered below lives inside the Stable branch, so it is forgotten when the
     * state leaves Stable and starts again from 0f on return.
     */
    @Composable
    operator fun invoke(
        tcState: TcState,
        component: BrandDetailComponent.Base,
        currentBodyTopPadding: Dp,
        scrollState: ScrollState,
        sharedTransitionScope: SharedTransitionScope?,
        animatedVisibilityScope: AnimatedVisibilityScope?,
        tabHeaderTopInScrollContentPx: MutableState<Float>,
        tabHeaderHeightPx: MutableState<Int>,
    ) {
        when (tcState) {
            is BrandDetailState.Stable -> {
                // paging type은 Stable.Paging 일 때만 존재. 일반 Stable은 null.
                val pagingType = (tcState as? BrandDetailState.Stable.Paging)?.pagingType

                // 본문이 보고하는 영역별 alpha 값. fadeAlpha 계산에 사용된다.
                val productArea1Alpha: MutableFloatState = remember { mutableFloatStateOf(0f) }
                val productArea2Alpha: MutableFloatState = remember { mutableFloatStateOf(0f) }
                val productArea3Alpha: MutableFloatState = remember { mutableFloatStateOf(0f) }

                // derivedStateOf recomputes when scrollState or one of the three anchor states it
                // reads changes, and notifies readers only when the resulting float differs; area
                // 1 feeds scrollOriginPx, area 2 the gradient start and area 3 the gradient end.
                val fadeAlpha: State<Float> = remember {
                    derivedStateOf {
                        BrandDetailContentFadeAlphaCalc(
                            scrollState = scrollState,
                            gradientStartPointPx = productArea2Alpha,
                            gradientEndPointPx = productArea3Alpha,
                            scrollOriginPx = productArea1Alpha,
                        )()
                    }
                }

                // Rebuilt when the hold flag or the retained state object changes; while
                // isDetailDragBackCommitHold is true the retained alpha stays at its last value.
                val fadeAlphaDriveSideEffect: () -> Unit = remember(isDetailDragBackCommitHold, retainedFadeAlpha) {
                    {
                        if (!isDetailDragBackCommitHold) {
                            retainedFadeAlpha.value = fadeAlpha.value
                        }
                    }
                }
                // SideEffect runs after each successful composition, so effectiveFadeAlpha below
                // reads the value stored by the previous composition. For example, on a restored
                // screen with 0.8 retained and 0.3 current, this frame draws 0.8.
                SideEffect(fadeAlphaDriveSideEffect)

                // 드래그백으로 복원된 경우 보존된 alpha 보다 낮아지지 않도록 한다.
                val effectiveFadeAlpha: Float =
                    if (isRestoredFromDetailDragBack) max(retainedFadeAlpha.value, fadeAlpha.value)
                    else fadeAlpha.value

                val isFavorite = tcState.brandFavoriteState.value
                // Rebuilt only when a different component instance arrives, so the body gets the
                // same toggle callback across recompositions.
                val onToggleFavorite: () -> Unit = remember(component) {
                    BrandDetailContentFavoriteRef(component)
                }

                // These setters are remembered without keys, so the body receives the same lambda
                // instances each time; scroll origin writes area 1, gradient start area 2 and
                // gradient end area 3.
                val onProductArea1Alpha: (Float) -> Unit = remember {
                    { productArea1Alpha.floatValue = it }
                }
                val onProductArea2Alpha: (Float) -> Unit = remember {
                    { productArea2Alpha.floatValue = it }
                }
                val onProductArea3Alpha: (Float) -> Unit = remember {
                    { productArea3Alpha.floatValue = it }
                }

                // Writes both measurements in one call; keyed on the two state objects so a new
                // pair from the caller is picked up.
                val tabHeaderTopMeasure: (Float, Int) -> Unit = remember(tabHeaderTopInScrollContentPx, tabHeaderHeightPx) {
                    { top: Float, height: Int ->
                        tabHeaderTopInScrollContentPx.value = top
                        tabHeaderHeightPx.value = height
                    }
                }

                // The fade layer is drawn first, so the body sits on top of it.
                Box(contentAlignment = Alignment.TopStart) {
                    BrandDetailBackgroundFadeInLayer(fadeAlpha = effectiveFadeAlpha)
                    // isRefreshing is passed as false on every call from here.
                    BrandDetailBody(
                        brandDetail = tcState.brandDetail,
                        component = component,
                        contentTopPadding = currentBodyTopPadding,
                        scrollState = scrollState,
                        isRefreshing = false,
                        pagingType = pagingType,
                        hasLoadedCoordinate = tcState.hasLoadedCoordinate,
                        isLoadingForYou = tcState.isLoadingForYou,
                        sharedTransitionScope = sharedTransitionScope,
                        animatedVisibilityScope = animatedVisibilityScope,
                        isFavoriteBrand = isFavorite,
                        onFavoriteToggle = onToggleFavorite,
                        onScrollOriginPositioned = onProductArea1Alpha,
                        onGradientStartAnkerPositioned = onProductArea2Alpha,
                        onGradientEndAnkerPositioned = onProductArea3Alpha,
                        onTabHeaderPositioned = tabHeaderTopMeasure,
                    )
                }
            }

            else -> {}
        }
    }
}
