package com.melravel.libs.ui.utils.modifier.overScroll

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FloatDecayAnimationSpec
import androidx.compose.animation.core.FloatExponentialDecaySpec
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.animateDecay
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlin.math.sign
import kotlinx.coroutines.coroutineScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * 오버스크롤 로직을 구현하는 클래스
 */
class TcOverScrollLogic(
    initialValue: Float,
    internal var canRefresh: Boolean,
    private val refreshTriggerThreshold: Float,
    private val bounceThreshold: Float,
    private val animationSpec: AnimationSpec<Float>,
    internal var onRefresh: () -> Unit,
    private val bounceCorrection: (Float) -> Float
) {
    
    /**
     * Trigger state blocks repeated onRefresh calls, while isRefreshing controls where bounce
     * settles.
     */
    private var isRefreshTriggered by mutableStateOf(false)  // 리프레시 트리거 상태 (트리거 여부만 관리)
    private var isRefreshing by mutableStateOf(false)        // 상태 관리 (새로고침 - 리프레시 완료 여부)
    private val mutex = MutatorMutex()                       // 동시성 제어를 위한 Mutex
    
    // 상수 정의
    companion object {
        private const val BOUNCE_REDUCTION_FACTOR = 0.4f      // 본래 값의 40% # ResultantValue = originalValue * BOUNCE_REDUCTION_FACTOR
        
        private const val INERTIA_INPUT_DAMPING = 0.15f
        private const val INERTIA_LIMIT_RATIO = .35f
        private const val INERTIA_MIN_LIMIT = 48f
        private const val INERTIA_FALLBACK_LIMIT = 80f
        
        internal fun saver(
            animationSpec : AnimationSpec<Float>,
            bounceThreshold: Float,
            bounceCorrection : (Float) -> Float,
            refreshTriggerThreshold : Float,
            canRefresh : Boolean,
            onRefresh : () -> Unit
        ) = Saver<TcOverScrollLogic, Float>(
            save = { it.currentValue },
            restore = { initialValue ->
                TcOverScrollLogic(
                    initialValue = initialValue,
                    canRefresh = canRefresh,
                    refreshTriggerThreshold = refreshTriggerThreshold,
                    bounceThreshold = bounceThreshold,
                    animationSpec = animationSpec,
                    onRefresh = onRefresh,
                    bounceCorrection = bounceCorrection
                )
            }
        )
    }

    /**
     * 현재 오버스크롤 값
     */
    internal var currentValue by mutableStateOf(initialValue)
    
    /**
     * @return Float 보정된 값. 드래그에 따라 계산되며, UI 표시 등에 사용
     */
    internal val correctedValue by derivedStateOf {
        // For a raw value of 100, bounceCorrection receives 40.
        bounceCorrection(currentValue * BOUNCE_REDUCTION_FACTOR)
    }
    
    /**
     * @return Float 보정된 트리거 임계값
     */
    internal val correctedRefreshTriggerThreshold by derivedStateOf {
        // Raw values are compared against this, so the division keeps the threshold in display
        // units: a threshold of 80 becomes 200 raw, and 200 * 0.4 = 80.
        refreshTriggerThreshold / BOUNCE_REDUCTION_FACTOR
    }
    
    /**
     * @return Float 보정된 바운스 임계값
     */
    internal val correctedBounceThreshold by derivedStateOf {
        bounceThreshold / BOUNCE_REDUCTION_FACTOR
    }
    
    /**
     * @return Boolean 현재 값이 0이 아닌지(바운스 중인지)에 대한 여부
     */
    internal val isBouncing by derivedStateOf {
        abs(currentValue) > 0f
    }
    
    /**
     * 현재 값이 음수인지 (하단 바운스 중인지)
     */
    internal val isLoadBouncing by derivedStateOf {
        currentValue < 0f
    }
    
    /**
     * 초기 위치로 리셋 (애니메이션 적용)
     * 현재 위치가 변경된 경우 초기 위치로 리셋
     */
    internal suspend fun reset() {
        animateTo(
            targetValue = 0f,
            priority = MutatePriority.PreventUserInput
        ) {
            // 리셋 후 상태 초기화
            isRefreshing = false
            isRefreshTriggered = false
        }
    }
    
    /**
     * 리프레시 트리거 재설정 (RefreshMode 종료 시 트리거를 다시 사용 가능하게)
     */
    internal fun resetTrigger() {
        isRefreshTriggered = false
    }
    
    /**
     * 새로고침 상태 변경 (UI 변경시 호출)
     * 새로고침 종료 시 초기 위치로 복귀하며 상태 초기화
     */
    internal suspend fun updateRefreshMode(value : Boolean) {
        // True only marks refreshing; false animates back to zero and clears both refresh flags.
        if(value) {
            isRefreshing = value
        } else {
            reset()
        }
    }
    
    /**
     * 제스처로 핑거드래그 동작 (제스처 적용)
     * 드래그 중 임시 위치 설정
     * @param targetValue Float 위치
     */
    internal suspend fun snapTo(targetValue: Float) {
        // MutatorMutex throws CancellationException here if a PreventUserInput animation such as
        // reset holds the mutex.
        mutexScope(priority = MutatePriority.UserInput) {
            // 현재 위치 업데이트
            currentValue = targetValue
            
            // 새로고침이 가능한 경우에만 임계값 체크
            if (!canRefresh) return@mutexScope
            // 새로고침 중이거나 이미 트리거된 경우 중복 트리거 방지
            if (isRefreshing || isRefreshTriggered) return@mutexScope
            
            // 임계값을 넘었으면 새로고침 트리거 (실제 트리거는 한 번만!)
            if (currentValue > correctedRefreshTriggerThreshold) {
                // The flag is set before onRefresh, so onRefresh runs at most once until
                // resetTrigger or reset clears it.
                isRefreshTriggered = true  // 일단 트리거 후에 다시 상태 값변경불가
                onRefresh()
            }
        }
    }
    
    /**
     * 유동성 애니메이션 (스크롤 멈춤시)
     * 빠른 스크롤 후 자연스러운 딜레이 효과 (프리 즈 개념) 적용
     * @param initialVelocity Float : 애니메이션 속도 값
     */
    internal suspend fun overScrollFling(initialVelocity: Float, animationSpec: FloatDecayAnimationSpec = FloatExponentialDecaySpec()): Float {
        var velocityLeft = initialVelocity
        
        try {
            mutexScope(MutatePriority.UserInput) {
                // 현재 위치에서 시작하는 감쇠 애니메이션 적용
                animateDecay(
                    initialValue = currentValue,
                    initialVelocity = initialVelocity,
                    animationSpec = animationSpec
                ) { value, velocity ->
                    // 애니메이션의 컨텍스트에서 현재 값 업데이트
                    // The decay starts at currentValue and hands over the position itself, not a step.
                    val newValue = value
                    // Decay stops once the value would cross or land on zero, since sign of zero
                    // differs from a positive or negative sign, so a fling never carries the
                    // bounce past the rest position.
                    val isRefreshModeChanged = sign(currentValue) != sign(newValue) // 부호 변경으로 인한 애니메이션 중단
                    
                    if (isRefreshModeChanged) {
                        // Throwing cancellation ends animateDecay early; the catch below swallows
                        // it, along with any cancellation from the mutex being taken by a
                        // higher-priority caller.
                        throw CancellationException("Bounce is finished")
                    }
                    
                    // Decay also stops when the raw value would pass the corrected bounce
                    // threshold, so currentValue stays within that bound.
                    val isAbsangNeNoConsume = abs(newValue) > correctedBounceThreshold
                    if (isAbsangNeNoConsume) {
                        throw CancellationException("Bounce threshold exceeded")
                    }
                    
                    // 새로운 애니메이션 값 업데이트
                    currentValue = newValue
                    // The velocity of the last frame taken is what is left for the content.
                    velocityLeft = velocity
                }
            }
        } catch (exception: CancellationException) {
            // 바운스 종료/중단 시 무시
        }
        
        // 소비한 velocity: initialVelocity less what is left when the bounce stops
        val consumedVelocity = initialVelocity - velocityLeft
        return consumedVelocity
    }

    /**
     * UI 값의 애니메이션 동작 (애니메이션 스프람 적용)
     * 애니메이션과 연관된 동작
     */
    internal suspend fun animateTo(
        targetValue: Float,
        priority: MutatePriority = MutatePriority.PreventUserInput,
        initialVelocity: Float = 0f,
        animationSpec: AnimationSpec<Float> = this.animationSpec,
        onCompleted: () -> Unit = {}
    ) {
        try {
            mutexScope(priority) {
                animate(
                    initialValue = currentValue,
                    targetValue = targetValue,
                    initialVelocity = initialVelocity,
                    animationSpec = animationSpec
                ) { value, _ ->
                    currentValue = value
                }
            }
        } finally {
            // 애니메이션 완료 후 위치 보정
            currentValue = targetValue
            onCompleted()
        }
    }
    
    
    /**
     * 바운스 효과 (손 떼기 시 중앙 복귀, 새로고침시 바운스 고정)
     */
    internal suspend fun bounce(initialVelocity: Float = 0f): Float {

        val isOverScroll = abs(currentValue) != 0f
        // Velocity is returned unchanged, so the bounce never consumes it.
        if (!isOverScroll) return initialVelocity
        
        val targetValue = run {
            // Only a top overscroll while refreshing holds at the bounce threshold; a bottom
            // bounce always returns to zero.
            val shouldAnimateRefreshMode = !isLoadBouncing && isRefreshing
            if (shouldAnimateRefreshMode) correctedBounceThreshold else {
                0f
            }
        }
        
        animateTo(
            targetValue = targetValue,
            priority = MutatePriority.UserInput,
            initialVelocity = 0f,
            animationSpec = animationSpec
        )
        
        return initialVelocity
    }

        /**
     * 스크롤 스크롤 값 적용 함수
     * RefreshMode 상태 판단 후, 드래그/플링 여부 체크
     * 드래그시 현재 위치에서 이동 고려, 플링시 감쇠 및 범위 제한 적용
     * @param value Float : 드래그나 플링 시의 값
     * @param source NestedScrollSource : 스크롤 입력 출처
     */
    internal suspend fun overScroll(
        value : Float,
        source: NestedScrollSource = NestedScrollSource.UserInput
    ) {
        val isSideEffect = source == NestedScrollSource.SideEffect
        // Forward inertia never grows a top overscroll when not refreshing; it only pulls any
        // positive value back to zero.
        if (isSideEffect && !isRefreshing && value > 0f && currentValue >= 0f) {
            if (currentValue != 0f) {
                snapTo(0f)
            }
            return
        }

        // Inertia input is damped: a delta of 100 moves the value by 15.
        val adjustedValue = if (isSideEffect) value * INERTIA_INPUT_DAMPING else value
        if (adjustedValue == 0f) return
        
        var tentativeValue = currentValue + adjustedValue

        // A single delta cannot carry the value across zero; from zero itself either direction is
        // allowed.
        if (currentValue > 0f) {
            tentativeValue = tentativeValue.coerceAtLeast(0f)
        } else if (currentValue < 0f) {
            tentativeValue = tentativeValue.coerceAtMost(0f)
        }
        
        if (isSideEffect) {
            // For a corrected bounce threshold of 200 the limit is 70; below about 137 the minimum
            // of 48 applies, and with no positive threshold 80 is used.
            val limit = if (correctedBounceThreshold > 0f) {
                (correctedBounceThreshold * INERTIA_LIMIT_RATIO)
                    .coerceAtLeast(INERTIA_MIN_LIMIT)
            } else {
                INERTIA_FALLBACK_LIMIT
            }
            tentativeValue = tentativeValue.coerceIn(-limit, limit)
        }
        
        snapTo(targetValue = tentativeValue)
    }
    
    /**
     * Mutex로 보호되는 일반화된 코루틴 스코프 (동시성 제어)
     * @param priority MutatePriority : 뮤텍스 우선순위
     * @param action suspend () -> Unit : 실행할 동작
     */
    private suspend fun mutexScope(
        priority: MutatePriority = MutatePriority.Default,
        action: suspend () -> Unit
    ) {
        coroutineScope {  // 구조화된 동시성(Structured Concurrency) 원리를 기반
            mutex.mutate(priority) {
                action()
            }
        }
    }
}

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
    // rebuild the instance, so the latest canRefresh and onRefresh are handed to it after each
    // composition.
    return rememberSaveable(
        saver = TcOverScrollLogic.Companion.saver(
            animationSpec = animationSpec,
            bounceThreshold = bounceThreshold,
            bounceCorrection = bounceCorrection,
            refreshTriggerThreshold = refreshTriggerThreshold,
            canRefresh = canRefresh,
            onRefresh = onRefresh
        )
    ) {
        TcOverScrollLogic(
            initialValue = initialValue,
            canRefresh = canRefresh,
            refreshTriggerThreshold = refreshTriggerThreshold,
            bounceThreshold = bounceThreshold,
            animationSpec = animationSpec,
            onRefresh = onRefresh,
            bounceCorrection = bounceCorrection
        )
    }.also { SideEffect { it.canRefresh = canRefresh; it.onRefresh = onRefresh } }
}
