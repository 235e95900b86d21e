package com.melravel.app.ui.components.screen.brandDetail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import com.melravel.app.stateMachine.feature.brand.brandDetail.BrandDetailEvent
import com.melravel.app.stateMachine.feature.brand.brandDetail.BrandDetailState
import com.melravel.app.ui.common.transition.LocalIsDetailDragBackCommitHold
import com.melravel.app.ui.common.transition.LocalIsRestoredFromDetailDragBack
import com.melravel.libs.ui.component.scaffold.TcScaffoldAction
import com.melravel.libs.ui.navigation.utils.LocalIsActiveScreen
import com.melravel.libs.ui.stateManagement.TcContent
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource

@Composable
private fun BrandDetailContentBody(
    base: BrandDetailComponent.Base,
    scrollState: ScrollState,
    dragState: MutableState<Boolean>,
    stable: BrandDetailState.Stable?,
    density: Density,
    topInsetState: MutableState<Int>,
    hazeState: HazeState,
    stableState: MutableState<BrandDetailState.Stable?>,
    hazeEnabledState: State<Boolean>,
    contentHazeState: HazeState,
    sharedScope: SharedTransitionScope,
    animatedScope: AnimatedVisibilityScope,
    offsetState: MutableState<Float>,
    progressState: MutableState<Float>,
    state: State<BrandDetailState>,
    paddingValues: PaddingValues,
    action: TcScaffoldAction
) {
    val isActive = LocalIsActiveScreen.current
    val isRestoredFromDetailDragBack =
        LocalIsRestoredFromDetailDragBack.current
    val isDetailDragBackCommitHold =
        LocalIsDetailDragBackCommitHold.current

    // Keyed on the passed stable value and on stableOf(stableState), so the top-bar flag is
    // recomputed whenever either changes, as well as on screen activation or drag-back restore.
    LaunchedEffect(
        isActive,
        isRestoredFromDetailDragBack,
        stable,
        stableOf(stableState),
    ) {
        brandDetailEffect(
            isActive = isActive,
            isRestoredFromDetailDragBack = isRestoredFromDetailDragBack,
            stable = stable,
            action = action,
            uiState = stableState,
        )
    }

    val topPadding = paddingValues.calculateTopPadding()
    // The top inset is measured in pixels during composition and published after it commits
    val topInsetPx = with(density) { topPadding.roundToPx() }
    SideEffect {
        setTopInset(
            topInsetState,
            topInsetPx,
        )
    }
    // The outer Box feeds hazeState only while haze is enabled. The inner content always feeds
    // contentHazeState, so the two blur sources switch on and off independently.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .then(
                if (isHazeEnabled(hazeEnabledState)) {
                    Modifier.hazeSource(hazeState)
                } else {
                    Modifier
                },
            ),
    ) {
        // Event handlers and state renderers are registered once in onInitialize. Only the Stable
        // renderer receives the drag-back, scroll and shared-transition state.
        TcContent(
            modifier = Modifier.hazeSource(contentHazeState),
            component =
                base,
            state = brandDetailStateOf(state),
            onInitialize = {
                on<BrandDetailEvent.Error> { _, event ->
                    onErrorEvent(base).invoke(event)
                }
                on<BrandDetailEvent.SearchSuggestionsLoaded> { _, event ->
                    onSearchSuggestionsLoaded(base).invoke(event)
                }
                on<BrandDetailEvent.SearchSuggestionsLoadFailed> { _, event ->
                    onSearchSuggestionsLoadFailed(base).invoke(event)
                }
                on<BrandDetailEvent.SearchHistoryUpdated> { _, event ->
                    onSearchHistoryUpdated(base).invoke(event)
                }

                whenState<BrandDetailState.Loading> { _, _ ->
                    renderLoading()
                }

                whenState<BrandDetailState.Error> { _, _ ->
                    renderError(
                        base = base,
                        paddingValues = paddingValues,
                    )
                }

                whenState<BrandDetailState.Stable> { _, _ ->
                    renderStable(
                        base = base,
                        isDetailDragBackCommitHold =
                            isDetailDragBackCommitHold,
                        isRestoredFromDetailDragBack =
                            isRestoredFromDetailDragBack,
                        scrollState = scrollState,
                        dragState = dragState,
                        topPadding = topPadding,
                        sharedScope = sharedScope,
                        animatedScope = animatedScope,
                        offsetState = offsetState,
                        progressState = progressState,
                    )
                }
            },
        )
    }
}

/**
 * Sets hideTopBar on the scaffold action. A null action makes every write a no-op.
 */
private fun brandDetailEffect(
    isActive: Boolean,
    isRestoredFromDetailDragBack: Boolean,
    stable: BrandDetailState.Stable?,
    action: TcScaffoldAction?,
    uiState: MutableState<BrandDetailState.Stable?>,
) {
    // A screen restored from a detail drag-back, or one with no stable state yet, always shows its
    // top bar, whether or not it is active.
    if (isRestoredFromDetailDragBack ||
        stableOf(uiState) == null
    ) {
        action?.hideTopBar = false
        return
    }

    // An inactive screen leaves hideTopBar as it is, so it cannot override the bar of the screen
    // in front.
    if (isActive) {
        // Comparing with true treats a null stable as "not hidden", which keeps the bar visible.
        action?.hideTopBar = stable?.isContentHidden == true
    }
}

fun floatValueOfSecond(state: MutableFloatState): Float = state.floatValue

fun floatValueOfThird(state: MutableFloatState): Float = state.floatValue

fun floatValueOfFirst(state: MutableFloatState): Float = state.floatValue
