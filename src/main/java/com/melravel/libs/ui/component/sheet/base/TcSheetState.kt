package com.melravel.libs.ui.component.sheet.base

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue

/**
 * 훅처럼 사용하기 위해, LogicState 를 이 스코프 안에서 hide() , show() 외부 노출 제어
 *
 * @param initialValue : 시작 초기 상태
 * @param animateSpec : 애니메이션 스펙 제어
 * @param anchors : 앵커 정보 초기값 설정
 */

@Stable
class TcSheetState(
    initialValue: TcSheetAnchor = TcSheetAnchor.Hidden,
    private val animateSpec: AnimationSpec<Float> = SpringSpec(),
    private val anchors: Set<TcSheetAnchor> = setOf(),
) {
    // 구조 하나 생성하고 이 녀석이 알아서 스와이프 로직을 최적화하도록 하게함 ,
    private val swipeLogic = TcSheetLogic(
        initialValue = initialValue.value, // TcSheetAnchor ----> Float, 타입이 반대 잖아
        initialAnchors = (anchors + initialValue + TcSheetAnchor.Hidden).toSet(),
        animationSpec = animateSpec
    )

    /**
     * TcSheetConfig 변경을 SwipeLogic 에서 별도 워치하지 않도록 중계
     */
    internal var currentConfig: TcSheetConfig? by mutableStateOf(null)
        private set

    /**
     * Float <--> TcSheetAnchor 를 중계
     */
    internal val currentAnchor
        get() = swipeLogic.currentAnchor

    internal val currentOffset
        get() = swipeLogic.currentValue

    /**
     * Swipe Draggable 을 위한 visibility 계산 용도
     */
    internal val isVisible: Boolean
        get() = currentOffset != 0f

    /**
     * 드래그 시,offset 유지 사용하며 좌표가 Hidden 이 아닌 앵커가 있으면,
     * 위로 스와이프 가능하다는 의미 ,
     * Sheet Moidfier 적용
     */
    internal val canSlideUp: Boolean
        get() = currentOffset < swipeLogic.maxOffset

    /**
     * Sheet 표시
     * suspend function 이라는 의미는 함수 자체가 잠시 멈추었다가 실행되는 의미.
     * 코허네틴 사용을 위한 기반
     * @param config 시작 시 구조 정보
     */

    internal suspend fun show(config: TcSheetConfig) {
        // Set first, so the config is already observable while swipeLogic.update runs.
        currentConfig = config
        // Hidden and initialValue are always added, so the sheet can close and its start point is
        // a valid anchor.
        swipeLogic.update(
            newAnchors = (config.anchors + TcSheetAnchor.Hidden + config.initialValue).toSet(),
            targetValue = config.initialValue.value
        )
    }

    /**
     * Sheet 는 닫아라
     */
    internal suspend fun hide() {
        swipeLogic.animateTo(
            priority = MutatePriority.PreventUserInput,
            targetValue = TcSheetAnchor.Hidden.value
        ) {
            // concrete 콜백 처리
            if (it) {
                // finally resets currentConfig even when onClose throws, so a closed sheet never
                // keeps a stale config.
                try {
                    currentConfig?.onClose?.invoke()
                } finally {
                    // 초기화
                    currentConfig = null
                }
            }
        }
    }

    /**
     * Drag 에 의해 움직인 수평선으로 부터의 오프셋 변화 값 핸들링
     */
    internal fun slideBy(value: Float): Float {
        // Sign flipped both ways: the logic's offset grows as the sheet rises (canSlideUp compares
        // against maxOffset), while drag deltas grow downward, so the result is turned back into
        // drag direction.
        return -swipeLogic.slideBy(-value)
    }

    /**
     * Drag 및 onDragEnd || onDragCancel 시 처리
     */
    internal suspend fun slideByVelocity(velocity: Float) {
        // Negated as in slideBy; currentConfig is cleared only when the callback reports true.
        swipeLogic.slideByVelocity(-velocity) {
            // concrete 콜백 처리
            if (it) {
                try {
                    currentConfig?.onClose?.invoke()
                } finally {
                    // 초기화
                    currentConfig = null
                }
            }
        }
    }

    /**
     * SwipeLogic 의 mutex 비동기 처리와 TcSheetDraggable 용 mutex 를 병합
     */
    internal suspend fun drag(priority: MutatePriority, block: suspend () -> Unit) {
        // Drags share swipeLogic's mutex with animations; hide() passes PreventUserInput.
        swipeLogic.mutexScope(priority, block)
    }

    // --------------------------------------------------------------------------

    companion object{
        /**
         * rememberXXXXX 패턴을 위한 저장 용도
         */
        internal fun saver(animateSpec: AnimationSpec<Float>, anchors: Set<TcSheetAnchor>): Saver<TcSheetState, Float> {
            // Only the offset is saved; restore snaps it to the closest of the saver's anchors,
            // and currentConfig starts as null.
            return Saver(
                restore = {
                    TcSheetState(
                        initialValue = with(TcSheetAnchor) { anchors.closestAnchor(it) },
                        animateSpec = animateSpec,
                        anchors = anchors
                    )
                },
                save = {
                    it.currentOffset
                }
            )
        }
    }
}
// -------------------------------------------------------------------- //
/**
 * rememberXXXXX 패턴 도입
 *  - 특정 액션 시점 및 다형성처럼 변화되는 상태를 기억하고 싶을 때 사용하는 패턴 ,
 *  - 메모리 사용만 잘하면 되겠구나 하면 된다. (주의점)
 */
