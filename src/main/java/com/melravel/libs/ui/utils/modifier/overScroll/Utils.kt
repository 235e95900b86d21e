/*
 * Adapts four scroll states (plain scroll, lazy list, lazy grid and pager) to one pixel-based
 * tcOverScroll overload. Each overload converts its Dp thresholds to pixels, reads whether its
 * state can still scroll forward, and passes these values and its callbacks to that shared
 * overload. The scroll, list and grid overloads first register a load-more trigger on their state
 * through onReachedBottom. The pager overload has no load-more and instead forwards a list of
 * nested scroll sources.
 */
package com.melravel.libs.ui.utils.modifier.overScroll

import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Dp

import com.melravel.libs.ui.component.gridView.onReachedBottom
import com.melravel.libs.ui.component.scrollView.onReachedBottom
import com.melravel.libs.ui.utils.layout.responsive.toPx

/**
 * Wraps a plain ScrollState. Unlike the lazy overloads, it takes no triggerWhenFit option.
 */
@Composable
fun Modifier.tcOverScroll(
    scrollState: ScrollState,
    scrollType: TcOverScrollType,
    orientation: Orientation,
    canBounce: Boolean,
    canForwardBounce: Boolean = true,
    canRefresh: Boolean,
    canLoad: Boolean,
    isRefreshing: Boolean,
    isLoading: Boolean,
    bounceThreshold: Dp,
    refreshTriggerThreshold: Dp,
    animationSpec: SpringSpec<Float>,
    onOverscroll: (Float) -> Unit,
    onRefresh: () -> Unit,
    onLoad: () -> Unit,
    onBounce: () -> Unit,
): Modifier {
    // Load-more is armed only when both canBounce and canLoad are true. So canBounce = false with
    // canLoad = true never calls onLoad through this path. isLoading is handed to the trigger
    // along with those flags.
    scrollState.onReachedBottom(canBounce && canLoad, isLoading, onLoad)
    // These locals shadow the Dp parameters, so from here on the same names hold pixel floats,
    // which is the unit the delegate takes.
    val refreshTriggerThreshold = refreshTriggerThreshold.toPx()
    val bounceThreshold = bounceThreshold.toPx()
    // Read during composition and passed down as a plain Boolean, so the delegate gets the value
    // seen by this composition.
    val canScrollForward = scrollState.canScrollForward
    // Calls the tcOverScroll overload that takes pixel thresholds. preventSources is not passed
    // here, so that overload's own default applies.
    return this.tcOverScroll(
        orientation = orientation,
        type = scrollType,
        animationSpec = animationSpec,
        bounceThreshold = bounceThreshold,
        refreshTriggerThreshold = refreshTriggerThreshold,
        isRefreshing = isRefreshing,
        canBounce = canBounce,
        canForwardBounce = canForwardBounce,
        canRefresh = canRefresh,
        canScrollForward = canScrollForward,
        onRefresh = onRefresh,
        onBounce = onBounce,
        onOverscroll = onOverscroll
    )
}

/**
 * Same steps as the ScrollState overload for a LazyListState, with an added triggerWhenFit flag.
 */
@Composable
fun Modifier.tcOverScroll(
    listState: LazyListState,
    scrollType: TcOverScrollType,
    orientation: Orientation,
    canBounce: Boolean,
    canForwardBounce: Boolean = true,
    canRefresh: Boolean,
    canLoad: Boolean,
    isRefreshing: Boolean,
    isLoading: Boolean,
    triggerWhenFit: Boolean = false,
    bounceThreshold: Dp,
    refreshTriggerThreshold: Dp,
    animationSpec: SpringSpec<Float>,
    onOverscroll: (Float) -> Unit,
    onRefresh: () -> Unit,
    onLoad: () -> Unit,
    onBounce: () -> Unit,
): Modifier {
    // triggerWhenFit goes only to the load-more trigger, behind the same canBounce && canLoad
    // gate. It defaults to false.
    listState.onReachedBottom(canBounce && canLoad, isLoading, triggerWhenFit, onLoad)
    val refreshTriggerThreshold = refreshTriggerThreshold.toPx()
    val bounceThreshold = bounceThreshold.toPx()
    val canScrollForward = listState.canScrollForward
    return this.tcOverScroll(
        orientation = orientation,
        type = scrollType,
        animationSpec = animationSpec,
        bounceThreshold = bounceThreshold,
        refreshTriggerThreshold = refreshTriggerThreshold,
        isRefreshing = isRefreshing,
        canBounce = canBounce,
        canForwardBounce = canForwardBounce,
        canRefresh = canRefresh,
        canScrollForward = canScrollForward,
        onRefresh = onRefresh,
        onBounce = onBounce,
        onOverscroll = onOverscroll
    )
}

/**
 * Grid counterpart of the list overload, with the same steps in the same order.
 */
@Composable
fun Modifier.tcOverScroll(
    gridState: LazyGridState,
    scrollType: TcOverScrollType,
    orientation: Orientation,
    canBounce: Boolean,
    canForwardBounce: Boolean = true,
    canRefresh: Boolean,
    canLoad: Boolean,
    isRefreshing: Boolean,
    isLoading: Boolean,
    triggerWhenFit: Boolean = false,
    bounceThreshold: Dp,
    refreshTriggerThreshold: Dp,
    animationSpec: SpringSpec<Float>,
    onOverscroll: (Float) -> Unit,
    onRefresh: () -> Unit,
    onLoad: () -> Unit,
    onBounce: () -> Unit,
): Modifier {
    // Uses the same gate and arguments as the list version, so grid and list screens arm load-more
    // under identical conditions.
    gridState.onReachedBottom(canBounce && canLoad, isLoading, triggerWhenFit, onLoad)
    val refreshTriggerThreshold = refreshTriggerThreshold.toPx()
    val bounceThreshold = bounceThreshold.toPx()
    val canScrollForward = gridState.canScrollForward
    return this.tcOverScroll(
        orientation = orientation,
        type = scrollType,
        animationSpec = animationSpec,
        bounceThreshold = bounceThreshold,
        refreshTriggerThreshold = refreshTriggerThreshold,
        isRefreshing = isRefreshing,
        canBounce = canBounce,
        canForwardBounce = canForwardBounce,
        canRefresh = canRefresh,
        canScrollForward = canScrollForward,
        onRefresh = onRefresh,
        onBounce = onBounce,
        onOverscroll = onOverscroll
    )
}

/**
 * Takes no canLoad, isLoading or onLoad, so no load-more trigger is registered. It adds
 * preventSources instead.
 */
@Composable
fun Modifier.tcOverScroll(
    pagerState: PagerState,
    preventSources: List<NestedScrollSource>,
    scrollType: TcOverScrollType,
    orientation: Orientation,
    bounceThreshold: Dp,
    refreshTriggerThreshold: Dp,
    animationSpec: SpringSpec<Float>,
    canBounce: Boolean,
    canForwardBounce: Boolean = true,
    canRefresh: Boolean,
    isRefreshing: Boolean,
    onOverscroll: (Float) -> Unit,
    onRefresh: () -> Unit,
    onBounce: () -> Unit,
): Modifier {
    // Only the two thresholds and the forward-scroll flag are derived here. Every other argument
    // passes straight through.
    val refreshTriggerThreshold = refreshTriggerThreshold.toPx()
    val bounceThreshold = bounceThreshold.toPx()
    val canScrollForward = pagerState.canScrollForward
    // This is the only delegation that supplies preventSources, so here the caller picks the value
    // rather than relying on the delegate's default.
    return this.tcOverScroll(
        orientation = orientation,
        type = scrollType,
        preventSources = preventSources,
        animationSpec = animationSpec,
        bounceThreshold = bounceThreshold,
        refreshTriggerThreshold = refreshTriggerThreshold,
        isRefreshing = isRefreshing,
        canBounce = canBounce,
        canForwardBounce = canForwardBounce,
        canRefresh = canRefresh,
        canScrollForward = canScrollForward,
        onRefresh = onRefresh,
        onBounce = onBounce,
        onOverscroll = onOverscroll
    )
}
