/*
 * A composable modifier that adds bounce overscroll and pull-to-refresh through nested scrolling.
 * It remembers a TcOverScrollLogic that has an ease-out correction and a refresh callback that
 * vibrates first. It then builds a NestedScrollConnection around that logic and attaches it with
 * nestedScroll. Two effects watch the logic's state and report it back through onBounce and
 * onOverscroll. The logic has to exist before the connection, because the connection is given it.
 */
package com.melravel.libs.ui.utils.modifier.overScroll

import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll

import com.melravel.libs.core.util.platform.LocalTcContext
import com.melravel.libs.ui.animation.CustomEasing
import com.melravel.libs.ui.utils.vibrator.vibrate

/**
 * 컴포즈 재정의: tcOverScroll
 * 역할: nested scroll 연결을 통해 바운스(overscroll) 및 당겨서 새로고침 동작을 지원하는 Modifier.
 *
 * - canBounce 가 false 이면 원본 Modifier 를 그대로 반환.
 */
@Composable
fun Modifier.tcOverScroll(
    orientation: Orientation,
    type: TcOverScrollType = TcOverScrollType.DEFAULT,
    preventSources: List<NestedScrollSource> = emptyList(),
    animationSpec: SpringSpec<Float>,
    bounceThreshold: Float,
    refreshTriggerThreshold: Float,
    isRefreshing: Boolean,
    canBounce: Boolean = true,
    canForwardBounce: Boolean = true,
    canRefresh: Boolean,
    canScrollForward: Boolean,
    onRefresh: () -> Unit,
    onBounce: () -> Unit,
    onOverscroll: (Float) -> Unit,
): Modifier {

    // When canBounce is false, nothing is remembered, no effects are launched and no connection is
    // attached.
    if(!canBounce) return this

    val context = LocalTcContext.current
    val scope = rememberCoroutineScope()

    val tcOverScrollLogic: TcOverScrollLogic = rememberTcOverScrollLogic(
        bounceThreshold = bounceThreshold,
        refreshTriggerThreshold = refreshTriggerThreshold,
        bounceCorrection = remember { { fraction: Float -> CustomEasing.easeOutQuad.transform(fraction) } },
        onRefresh = remember(context, onRefresh) { {
            vibrate(contextWrapper = context)
            onRefresh()
        }},
        isRefreshing = isRefreshing,
        animationSpec = animationSpec,
        canRefresh = canRefresh
    )

    // The connection is rebuilt only when canScrollForward, canForwardBounce or the logic instance
    // changes.
    val tcNestedScrollConnection: NestedScrollConnection = remember(canScrollForward, canForwardBounce,tcOverScrollLogic) {
        tcOverScrollNestedConnection(
            scrollType = type,
            preventSources = preventSources,
            overScrollLogic = tcOverScrollLogic,
            canScrollForward = canScrollForward,
            canForwardBounce = canForwardBounce,
            scope = scope,
            orientation = orientation
        )
    }

    // This effect relaunches on each change of isBouncing, but onBounce fires only when it becomes
    // true.
    LaunchedEffect(tcOverScrollLogic.isBouncing) {
        if (tcOverScrollLogic.isBouncing) onBounce()
    }

    // This effect runs on first composition and again on every change of correctedValue, passing
    // on the eased value.
    LaunchedEffect(tcOverScrollLogic.correctedValue) {
        onOverscroll(tcOverScrollLogic.correctedValue)
    }

    return this.nestedScroll(tcNestedScrollConnection)
}
