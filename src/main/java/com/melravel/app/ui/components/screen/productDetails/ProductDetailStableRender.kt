/*
 * Draws the product detail body in a scrolling column when the state is
 * ProductDetailsState.Stable, and nothing otherwise. invoke passes the constructor's scroll,
 * scope, action, drag-back and transition states to ProductDetailBodyContent along with the stable
 * state. Each composition also reports whether the column sits at the top, through a side effect
 * built from dragBackState.
 */
package com.melravel.app.ui.components.screen.productDetails

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.melravel.app.stateMachine.feature.product.productDetails.ProductDetailsState
import com.melravel.app.ui.common.scrollView.MsScrollColumn
import com.melravel.app.ui.common.transition.DetailDragBackState
import com.melravel.app.ui.common.transition.DetailPushTransitionHoldState
import com.melravel.app.ui.common.transition.DetailScreenAnimationState
import com.melravel.app.ui.common.transition.detailDragBackAnchor
import com.melravel.libs.ui.component.scaffold.TcScaffoldAction
import com.melravel.libs.ui.component.scrollView.onScrollTop
import com.melravel.libs.ui.stateManagement.TcState
import com.melravel.libs.ui.utils.layout.responsive.sdp

import kotlinx.coroutines.CoroutineScope

/** 商品詳細 Stable 狀態渲染，捲動內容 + detailDragBackAnchor */
internal class ProductDetailStableRender(
    private val scrollState: ScrollState,
    private val scope: CoroutineScope,
    private val action: TcScaffoldAction,
    private val dragBackState: DetailDragBackState,
    /** 上方留白 */
    private val topPadding: Dp,
    private val component: ProductDetailsComponent.Base,
    private val sharedTransitionScope: SharedTransitionScope?,
    private val animatedVisibilityScope: AnimatedVisibilityScope?,
    private val pushTransitionHoldState: DetailPushTransitionHoldState,
    private val animationState: DetailScreenAnimationState,
) {
    @Composable
    operator fun invoke(state: TcState) {
        // A non-Stable state returns early, so none of the scroll hooks or side effects below are
        // set up for it.
        val stableState = (state as? ProductDetailsState.Stable) ?: return
        // Keyed on scope and action, so the callback survives recomposition and is rebuilt only
        // when either changes.
        val onScrollTop = remember(scope, action) { LaunchScaffoldAction(scope, action) }
        scrollState.onScrollTop(block = onScrollTop)
        // True only at scroll offset 0; an offset of 120 gives false. As a remember key below, any
        // change in it rebuilds the callback.
        val atTop = scrollState.value == 0
        val onAtTop = remember(dragBackState, atTop) { UpdateGestureEnabled(dragBackState, atTop) }
        // SideEffect runs after each successful composition, so the at-top value is applied only
        // once this frame's composition commits.
        SideEffect(onAtTop)
        // The same modifier is handed to the body as the shared image's gesture modifier.
        val dragBackModifier = Modifier.detailDragBackAnchor(dragBackState)
        // Top padding comes from the constructor, and the bottom gets a fixed 160 sdp.
        MsScrollColumn(
            contentPadding = PaddingValues(top = topPadding, bottom = 160.sdp),
            scrollState = scrollState,
            onBounce = remember(scope, action) { LaunchScaffoldActionOnce(scope, action) },
            content = {
                with(
                    ProductDetailBodyContent(
                        render = stableState,
                        component = component,
                        sharedTransitionScope = sharedTransitionScope,
                        animatedVisibilityScope = animatedVisibilityScope,
                        sharedImageGestureModifier = dragBackModifier,
                        dragBackState = dragBackState,
                        pushTransitionHoldState = pushTransitionHoldState,
                        animationState = animationState,
                        scope = scope,
                        action = action,
                    )
                ) { invoke() }
            },
        )
    }
}
