package com.melravel.libs.ui.component.drawer.base

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.coroutineScope
import kotlin.math.absoluteValue

internal class TcDrawerLogic(
    initialValue: Float,
    initialAnchors: Set<TcDrawerAnchor>,
    private val animationSpec: AnimationSpec<Float>
) {
    // Mutator Mutex (상태 머신이 동작하는 방식)
    private val mutex = MutatorMutex()

    // 드래그블 영역에 정의된 좌표 목록 (Swipeable Target Value List)
    private var anchors: Set<TcDrawerAnchor> by mutableStateOf(initialAnchors)

    // 현재 설정된 앵커
    internal var currentAnchor: TcDrawerAnchor by mutableStateOf(
        with(TcDrawerAnchor) { initialAnchors.closestAnchor(initialValue) }
    )
        private set


    // Drawer 컴포넌트의 현재 위치 값 (초기값은 initialValue)
    internal var currentValue: Float by mutableStateOf(initialValue)
        private set

    // Drawer 컴포넌트가 최소로 이동되어질 수 있는 값
    internal val minOffset: Float by derivedStateOf { anchors.minOfOrNull { it.value } ?: 0f }

    // Drawer 컴포넌트가 최대로 이동되어질 수 있는 값
    internal val maxOffset: Float by derivedStateOf { anchors.maxOfOrNull { it.value } ?: 1f }

    // 마지막 속도 값
    internal var lastVelocity: Float by mutableFloatStateOf(0f)
        private set

    internal suspend fun update(newAnchors: Set<TcDrawerAnchor>, targetValue: Float) {
        anchors = newAnchors
        // This is set before animating so currentAnchor reflects the new anchors even if the
        // animation is cancelled.
        currentAnchor = with(TcDrawerAnchor) { anchors.closestAnchor(targetValue) }
        animateTo(targetValue = targetValue)
    }

    // 해당 컴포넌트의 위치 이동에 대한 상태를 제어하여, 컴포넌트의 위치를 변경
    internal suspend fun animateTo(
        priority: MutatePriority = MutatePriority.UserInput,
        targetValue: Float,
        velocity: Float = lastVelocity,
        callBack: suspend (Boolean) -> Unit = { }
    ) {
        // The animation always ends on targetAnchor.value, not on the raw targetValue, so a fling
        // settles on an anchor instead of stopping between two.
        val targetAnchor = with(TcDrawerAnchor) { anchors.closestAnchor(targetValue) }

        // If a later mutation of equal or higher priority takes the mutex, this one is cancelled
        // and the exception is swallowed here, so the value, anchor and callback updates below are
        // skipped.
        try {
            mutexScope(priority) {
                animate(
                    initialValue = currentValue,
                    targetValue = targetAnchor.value,
                    initialVelocity = velocity,
                    animationSpec = animationSpec
                ) { value, currentVelocity ->
                    currentValue = value
                    lastVelocity = currentVelocity
                }
                // Reached only when the animation finishes, so the next animateTo does not start
                // with a leftover velocity.
                lastVelocity = 0f
            }

            // 타겟 값을 설정
            currentValue = targetAnchor.value

            currentAnchor = targetAnchor

            // Hidden 앵커로 이동했는지 여부를 콜백으로 전달
            callBack(targetAnchor is TcDrawerAnchor.Hidden)
        } catch (e: Exception) {
            // 다른 변경 작업에 의해 애니메이션이 중단된 경우 등은 무시
        }
    }

    // Offset의 위치를 튕김 애니메이션 없이 설정하는 함수
    internal suspend fun snapTo(targetValue: Float) {
        mutexScope(MutatePriority.UserInput) {
            // This does not clamp the value or change currentAnchor.
            currentValue = targetValue
        }
    }

    // Handles drag events from gesture input and updates the offset accordingly.
    internal fun slideBy(value: Float): Float {
        if (value.absoluteValue > 0f) {
            // The offset is clamped to the anchor range, which is 0 to 1 when anchors is empty. A
            // zero delta leaves the state untouched.
            currentValue = (currentValue + value).coerceIn(minOffset, maxOffset)
        }
        // This returns the requested delta, not the amount actually applied after clamping.
        return value
    }

    // 속도를 기반으로 해당 컴포넌트의 위치를 결정하여 투척하는 함수
    internal suspend fun slideByVelocity(
        velocity: Float,
        callBack: suspend (Boolean) -> Unit = { }
    ) {
        /** exponentialDecay
         *
         * 지수적으로 감쇠하는 애니메이션 사양을 생성한다
         *
         *  여기서 지수적으로 감쇠한다는 것은
         *  어떠한 움직임이 시작은 빠르게, 그러나 시간이 지나면서 점차 느리게 감소하는 운동을 의미한다
         *  예를 들어 던진 공이 처음에는 빠르게 날아가다가 공기 저항이나 중력의 영향으로 점차 속도가 줄어두는 것이다
         *
         *  frictionMultiplier는 애니메이션의 마찰을 조절하는 상수를 의미한다
         *  값이 1.0일 때는 기본값으로 설정되며 이는 자연스러운 감속을 나타낸다
         *  1.0보다 크면 감쇠 속도(마찰력)가 커져서 애니메이션이 빠르게 멈추게 되고
         *  1.0보다 작으면 감쇠 속도가 낮아져 애니메이션이 매끄럽게 이어진다
         * */


        val target = exponentialDecay<Float>().calculateTargetValue(currentValue, velocity)

        /** 애니메이션을 mutation scope 보호하에 실행
         *   mutex를 사용하여 애니메이션의 충돌을 방지하고 동기성을 보장하게 될 수 있는 것
         *
         *   또한 애니메이션 도중에 사용자가 제스처를 그만두면
         *   drawer 컴포넌트의 즉각적으로 연결된 속도 데이터를 넘겨받는 형태이다
         * */

        animateTo(targetValue = target, velocity = velocity, callBack = callBack)
    }

    internal suspend fun mutexScope(priority: MutatePriority = MutatePriority.Default, block: suspend () -> Unit) {
        coroutineScope {
            // A new mutation cancels a running one of equal or lower priority.
            mutex.mutate(priority, block)
        }
    }
}
