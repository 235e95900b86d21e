package com.melravel.libs.ui.utils.modifier.overScroll

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
fun rememberTcOverScrollLogic(

    // 새로고침 가능여부 설정 ( List 최상단 여부 가져오기 )
    canRefresh: Boolean,

    // 새로고침 중 여부
    isRefreshing: Boolean,

    // 오버스크롤 후 스프링 애니메이션 스펙 ( yoyo )
    animationSpec: AnimationSpec<Float>,

    /** 오버스크롤시 한계값 설정 ( 이 [ bounceThreshold ] 이상 부터 bounceTriggerThreshold 반동 발생 시작 */
    bounceThreshold: Float,

    /** 오버스크롤시 콘텐츠 내가 움직이 한계값 [ 저점 소매시 한계점 Indicator ]  */
    refreshTriggerThreshold:Float,

    /** 비례보정 : 주로 제공하고자 하는 이동 거리 단위 바운드 방식
     * 입력값 : 현재 오버스크롤 이동 시 거리값
     * return 고려되는 이동 거리 값
     * */
    bounceCorrection : (Float) -> Float,

    // 새로고침 트리거시 실행될 콜백 기능
    onRefresh : () -> Unit

) : TcOverScrollLogic {

    val state = rememberSaveableTcOverScrollLogic(
        canRefresh = canRefresh,
        animationSpec = animationSpec,
        bounceThreshold = bounceThreshold,
        refreshTriggerThreshold = refreshTriggerThreshold,
        bounceCorrection = bounceCorrection,
        onRefresh = onRefresh
    )

    // Reruns on every change of the offset, but resetTrigger runs only once the offset is back at
    // or below zero.
    LaunchedEffect(key1 = state.currentValue) {
        if (state.currentValue <= 0f) {
            state.resetTrigger()
        }
    }

    // While canRefresh is false, changes to isRefreshing are not passed on.
    LaunchedEffect(key1 = canRefresh, key2 = isRefreshing) {
        if (canRefresh) { state.updateRefreshMode(isRefreshing) }
    }

    // Kept apart from the effect above so reset runs only when canRefresh changes to false, not on
    // each isRefreshing change.
    LaunchedEffect(key1 = canRefresh) {
        if (!canRefresh) { state.reset() }
    }

    return state
}

@Composable
private fun rememberSaveableTcOverScrollLogic(
    initialValue: Float = 0f,
    canRefresh: Boolean,
    animationSpec: AnimationSpec<Float>,
    bounceThreshold: Float,
    refreshTriggerThreshold:Float,
    bounceCorrection : (Float) -> Float,
    onRefresh : () -> Unit
) : TcOverScrollLogic {
    // Without keys, the factory runs only when nothing is restored; later argument changes do not
    // rebuild the instance.
    return rememberSaveable(
        saver = TcOverScrollLogic.Companion.saver(
            animationSpec = animationSpec,
            bounceThreshold = bounceThreshold,
            bounceCorrection = bounceCorrection,
            refreshTriggerThreshold = refreshTriggerThreshold,
            initialRefreshEnabled = canRefresh,
            onRefresh = onRefresh
        )
    ) {
        // refreshTriggerThreshold is passed on as refreshDragCount.
        TcOverScrollLogic(
            initialValue = initialValue,
            initialRefreshEnabled = canRefresh,
            refreshDragCount = refreshTriggerThreshold,
            bounceThreshold = bounceThreshold,
            defaultAnimationSpec = animationSpec,
            onRefresh = onRefresh,
            bounceCorrection = bounceCorrection
        )
    }
}
