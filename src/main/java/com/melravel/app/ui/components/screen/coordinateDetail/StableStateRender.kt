/*
 * Composable renderer for the Stable state. It takes the scroll, drag-back, animation,
 * transition-hold and shared-transition objects in its constructor and passes them, along with the
 * state, into StableContent. Other states draw nothing. It also gives StableContent a remembered
 * callback that launches the scaffold action's suspending show in the given coroutine scope. This
 * lets non-suspending UI code trigger it. Either transition scope may be null.
 */
package com.melravel.app.ui.components.screen.coordinateDetail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.melravel.app.stateMachine.feature.coordinate.coordinateDetail.CoordinateDetailState
import com.melravel.app.ui.common.transition.DetailDragBackState
import com.melravel.app.ui.common.transition.DetailPushTransitionHoldState
import com.melravel.app.ui.common.transition.DetailScreenAnimationState
import com.melravel.libs.ui.component.scaffold.TcScaffoldAction
import com.melravel.libs.ui.stateManagement.TcState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Every input is a private val fixed at construction, so passing different scroll or transition
 * objects needs a new instance.
 */
internal class StableStateRender(
    private val component: CoordinateDetailComponent.Base,
    private val paddingValues: PaddingValues,
    private val scrollState: ScrollState,
    private val itemTagScrollState: ScrollState,
    private val dragBackState: DetailDragBackState,
    private val animationState: DetailScreenAnimationState,
    private val pushTransitionHoldState: DetailPushTransitionHoldState,
    private val sharedTransitionScope: SharedTransitionScope?,
    private val animatedVisibilityScope: AnimatedVisibilityScope?,
    private val scope: CoroutineScope,
    private val action: TcScaffoldAction,
    private val onCurrentImageUrlChanged: (String) -> Unit,
) {

    @Composable
    operator fun invoke(state: TcState) {
        // In this branch, showAction is remembered with scope and action as keys. It stays the
        // same lambda across recompositions until either key changes, and each call starts a
        // separate coroutine.
        if (state is CoordinateDetailState.Stable) {
            // Shows the scaffold action in a new coroutine
            val showAction: () -> Unit = remember(scope, action) {
                { scope.launch { action.show() } }
            }
            // The names change at this call: itemTagScrollState becomes itemsWornScrollState, and
            // onCurrentImageUrlChanged becomes onBackgroundImageShown.
            StableContent(
                base = component,
                stable = state,
                paddingValue = paddingValues,
                coordinateScrollState = scrollState,
                itemsWornScrollState = itemTagScrollState,
                dragBackState = dragBackState,
                screenAnimationState = animationState,
                pushTransitionHoldState = pushTransitionHoldState,
                sharedTransitionScope = sharedTransitionScope,
                animatedVisibilityScope = animatedVisibilityScope,
                onShowAction = showAction,
                onBackgroundImageShown = onCurrentImageUrlChanged,
            )
        }
    }
}
