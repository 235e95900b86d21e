/*
 * Renders the product detail screen from the component's state flow and wraps it in a
 * drag-to-go-back container. ProductDetailsContent collects the state once and builds the
 * drag-back state, then hands both to ProductDetailBody. ProductDetailBody lays out a scaffold
 * whose content area switches between Loading, Error and Stable renders, and whose footer renders
 * only for Stable. One scroll state, one haze state and one push-transition hold state are created
 * in ProductDetailBody and shared by both areas and by the overlay drawn last. The remaining
 * functions are small layout pieces: a divider and the below-fold loading and retry sections.
 */
package com.melravel.app.ui.components.screen.productDetails

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.melravel.app.stateMachine.feature.product.productDetails.ProductDetailsEvent
import com.melravel.app.stateMachine.feature.product.productDetails.ProductDetailsState
import com.melravel.app.ui.common.listItem.common.MsRetryButton
import com.melravel.app.ui.common.loading.MsPagingLoading
import com.melravel.app.ui.common.scaffold.MsScaffold
import com.melravel.app.ui.common.state.LocalSaveableScrollableStateStore
import com.melravel.app.ui.common.state.rememberResolvedScrollableStateKey
import com.melravel.app.ui.common.state.rememberSaveableScrollState
import com.melravel.app.ui.common.transition.DetailDragBackScreen
import com.melravel.app.ui.common.transition.DetailDragBackState
import com.melravel.app.ui.common.transition.DetailPushTransitionOverlay
import com.melravel.app.ui.common.transition.LocalAnimatedVisibilityScope
import com.melravel.app.ui.common.transition.LocalSharedTransitionScope
import com.melravel.app.ui.common.transition.detailDragBackScreenContent
import com.melravel.app.ui.common.transition.detailDragBackStaticAlpha
import com.melravel.app.ui.common.transition.rememberDetailDragBackScreenState
import com.melravel.app.ui.common.transition.rememberDetailPushTransitionHoldState
import com.melravel.app.ui.common.transition.rememberDetailScreenAnimationState
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.scaffold.TcScaffoldType
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.utils.layout.responsive.sdp
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState

/**
 * ProductDetailsContent
 *
 * 상품 상세 화면의 최상위 진입 Composable 함수입니다.
 * 드래그 백 애니메이션 상태를 생성하며, 서브 슬롯(바텀 시트, 모달)을
 * [ChildSlot]을 통해 연결하고, 실제 콘텐츠 렌더링은 [DetailDragBackScreen]에
 * [ProductDetailBody]를 전달하여 위임합니다.
 *
 * 이 함수는 별도 Scaffold를 생성하지 않고 [ProductDetailBody]를 통해
 * [MsScaffold]의 콘텐츠로 사용하는 구조입니다.
 *
 * @param component 상품 상세 화면의 상태와 이벤트를 관리하는 컴포넌트 인스턴스
 */
@Composable
fun ProductDetailsContent(
    component: ProductDetailsComponent.Base,
) {
    // Both scopes are read from composition locals outside DetailDragBackScreen's body lambda and
    // passed down as nullable parameters, so the body does not depend on which locals exist inside
    // that lambda.
    val sharedTransitionScope = LocalSharedTransitionScope.current
    val animatedVisibilityScope = LocalAnimatedVisibilityScope.current

    // collectAsState recomposes on each emission. Only Stable carries productDetail, so while the
    // state is Loading or Error the overlay image URL given to the drag-back state below is null.
    val state by component.state.collectAsState()
    val stableState = state as? ProductDetailsState.Stable
    val productDetail = stableState?.productDetail

    // 드래그 백 애니메이션과 닫기 이벤트를 관리하는 상태 객체를 생성합니다.
    val dragBackScreenState = rememberDetailDragBackScreenState(
        screenUniqueKey = component.screenUniqueKey,
        currentOverlayImageUrl = productDetail?.currentImageUrl(),
        isLoading = state is ProductDetailsState.Loading,
        onCommitBack = component::onCloseClicked,
        onInitialize = component::onInitializeClicked
    )

    // Both slots are composed at this level, outside the DetailDragBackScreen body lambda, rather
    // than inside ProductDetailBody.
    ChildSlot(
        slot = component.sheetSlot,
        content = ComposableSingletonsProductDetailsContent.sheetContentLambda
    )

    ChildSlot(
        slot = component.modalSlot,
        content = ComposableSingletonsProductDetailsContent.modalContentLambda
    )

    // DetailDragBackScreen으로 전체 화면을 감싸 백 제스처 기반 닫힘 애니메이션을 적용합니다.
    DetailDragBackScreen(
        state = dragBackScreenState,
        transitionKey = component.screenUniqueKey,
        overlayContentScale = ContentScale.Crop,
        body = { dragBackState ->
            // dragBackState를 전달하여 본문 콘텐츠가 드래그 백 애니메이션 상태를 따르도록 합니다.
            ProductDetailBody(
                component = component,
                state = state,
                dragBackState = dragBackState,
                sharedTransitionScope = sharedTransitionScope,
                animatedVisibilityScope = animatedVisibilityScope
            )
        }
    )
}

/**
 * ProductDetailBody
 *
 * [MsScaffold]를 상세 드래그 back 흐름에 맞게 사용하는 내부 본문입니다.
 *
 * 로딩/에러/정상 상태 판별은 콘텐츠 영역의 [TcContent] 상태 렌더러로 수행합니다.
 */
@Composable
private fun ProductDetailBody(
    component: ProductDetailsComponent.Base,
    state: ProductDetailsState,
    dragBackState: DetailDragBackState,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?
) {
    // This scope is tied to ProductDetailBody's lifetime and is handed only to the Stable render.
    val scope = rememberCoroutineScope()
    val animationState = rememberDetailScreenAnimationState(dragBackState = dragBackState)

    // The style has a transparent background and no tint, so only blur is applied. The content Box
    // below is registered as the haze source, and the same hazeState and style go to the footer's
    // Stable render.
    val blurAmount = 8.sdp
    val hazeStyle = HazeStyle(
        backgroundColor = Color.Transparent,
        tint = null,
        blurRadius = blurAmount
    )
    
    val hazeState = rememberHazeState()
    val screenScrollStateSaver = LocalSaveableScrollableStateStore.current
    // The resolved key and the saveable scroll state come from the same string, so a screen key
    // "abc" yields "abc_scroll" for both. This keeps the stored entry zeroed below and the live
    // scroll state tied to one screen. The footer and the content Stable render share this one
    // scroll state.
    val screenScrollSaveableKey = rememberResolvedScrollableStateKey(component.screenUniqueKey + "_scroll")
    val screenScrollState = rememberSaveableScrollState(saveKey = component.screenUniqueKey + "_scroll")

    val isStableState = state is ProductDetailsState.Stable
    val isLoadingState = state is ProductDetailsState.Loading
    val updatedScreenKey = component.screenUniqueKey

    // 저장된 스크롤 위치와 현재 스크롤을 맨 위로 초기화합니다.
    val resetScrollOnForwardNav = remember<suspend () -> Unit>(
        screenScrollStateSaver,
        screenScrollSaveableKey,
        screenScrollState
    ) {
        {
            screenScrollStateSaver?.putScroll(screenScrollSaveableKey, 0)
            screenScrollState.scrollTo(0)
        }
    }

    // 상세 화면 진입 시 공유 요소 전환 애니메이션을 보완하는 홀드 상태를 관리합니다.
    val sharedTransitionHoldState = rememberDetailPushTransitionHoldState(
        updatedScreenKey,
        isLoadingState,
        isStableState,
        resetScrollOnForwardNav
    )
    // The drag-back modifier wraps the whole scaffold, so footer and content move together during
    // the gesture. The animation state decides when to hide the exiting floating screen.
    val screenModifier = Modifier
        .detailDragBackScreenContent(
            state = dragBackState,
            shouldHideExitFloatingScreen = animationState.shouldHideExitFloatingScreen,
        )
    MsScaffold(
        modifier = screenModifier,
        type = TcScaffoldType.STANDALONE,
        background = ComposableSingletonsProductDetailsContent.placeholderLambda,
        footer = { paddingValues: PaddingValues, _: Boolean ->
            Column(
                modifier = Modifier.detailDragBackStaticAlpha(
                    alpha = animationState.nonImageContentAlpha
                ),
                verticalArrangement = Arrangement.Bottom
            ) {
            // The footer column fades with nonImageContentAlpha, the same value as the white layer
            // in the content area. This TcContent registers only a Stable render and no event
            // handlers, and it gets the footer's own padding values.
            TcContent(
                state = state,
                content = {
                    render<ProductDetailsState.Stable> {
                        ProductDetailBodyRender(
                            hazeState = hazeState,
                            hazeStyle = hazeStyle,
                            paddingValues = paddingValues,
                            dragBackState = dragBackState,
                            scrollState = screenScrollState,
                            component = component
                        )(it)
                    }
                }
            )
            }
        },
        content = { paddingValues: PaddingValues, action ->
            val paddingTopDp = paddingValues.calculateTopPadding()
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .hazeSource(state = hazeState),
                contentAlignment = Alignment.TopStart
            ) {
                // The white layer's alpha follows nonImageContentAlpha, so at 0.5 it draws
                // half-opaque white and at 0 it is fully transparent. It fades in step with the
                // footer.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MsAppTheme.colors.primitive.white.copy(alpha = animationState.nonImageContentAlpha))
                )
                // The DataNotFound and Error event handlers are registered only in this TcContent,
                // not in the footer's, and only this one receives the component.
                TcContent(
                    modifier = Modifier.fillMaxSize(),
                    component = component,
                    state = state,
                    content = {
                        on<ProductDetailsEvent.DataNotFound> {
                            ProductDetailDataNotFoundHandler(component)(it)
                        }
                        on<ProductDetailsEvent.Error> {
                            ProductDetailErrorHandler(component)(it)
                        }
                        render<ProductDetailsState.Error> {
                            ProductDetailErrorRender(component = component)(it)
                        }
                        render<ProductDetailsState.Loading> {
                            ProductDetailLoadingRender()(it)
                        }
                        render<ProductDetailsState.Stable> {
                            // The top padding is measured from the scaffold's content padding. The
                            // Stable render also receives the scaffold action, the hold state and
                            // the animation state shared with the footer and the overlay.
                            ProductDetailStableRender(
                                scrollState = screenScrollState,
                                scope = scope,
                                action = action,
                                dragBackState = dragBackState,
                                topPadding = paddingTopDp,
                                component = component,
                                sharedTransitionScope = sharedTransitionScope,
                                animatedVisibilityScope = animatedVisibilityScope,
                                pushTransitionHoldState = sharedTransitionHoldState,
                                animationState = animationState
                            )(it)
                        }
                    }
                )

                // The overlay is the last child of the Box, so it draws above whichever state
                // render is showing. It is padded by the same top inset as the Stable render and
                // uses a transparent background, so only the transition image covers the content.
                DetailPushTransitionOverlay(
                    shouldShow = sharedTransitionHoldState.shouldShowPushTransitionImage,
                    transitionImageAlpha = sharedTransitionHoldState.transitionImageAlpha,
                    transitionKey = component.screenUniqueKey,
                    sharedTransitionScope = sharedTransitionScope,
                    animatedVisibilityScope = animatedVisibilityScope,
                    modifier = Modifier.padding(top = paddingTopDp),
                    backgroundColor = Color.Transparent
                )
            }
        }
    )
}

/**
 * 상품 상세 화면의 구분선을 렌더링하는 UI 컴포넌트입니다.
 */
@Composable
internal fun ProductDetailHorizontalDivider() {
    // The divider spans the full width with a fixed 1dp thickness in the theme's gray035 colour.
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 1.dp,
        color = MsAppTheme.colors.primitive.gray035
    )
}

/**
 * 스크롤 하단(Below-fold) 영역의 로딩 인디케이터를
 * 렌더링하는 Composable 컴포넌트입니다.
 */
@Composable
internal fun BelowFoldLoadingSection() {
    // This section shares its column layout with BelowFoldRetrySection: full width, 48dp vertical
    // padding and centred children.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 48.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        MsPagingLoading(true)
    }
}

/**
 * 재시도 버튼을 렌더링하는 Composable 컴포넌트입니다.
 */
@Composable
internal fun BelowFoldRetrySection(
    onRetryClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 48.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The click is forwarded straight to onRetryClicked, and the 8dp spacer adds bottom space
        // inside the padded column.
        MsRetryButton(
            onClick = onRetryClicked
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
}
