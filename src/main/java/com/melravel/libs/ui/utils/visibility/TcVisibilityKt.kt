@file:JvmName("TcVisibilityKt")

package com.melravel.libs.ui.utils.visibility

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

/**
 * 컴포저블의 가시성 상태를 추적하고 트랜션 라이프사이클 이벤트를 처리합니다.
 *
 * [TcVisibility]의 네 가지 상태를 관리하며
 * AnimatedVisibility의 트랜션 동작과 동기화하여 콜백을 호출합니다.
 *
 * 사용 예시:
 * val transitionState = rememberTcVisibilityTransition(
 *     onHiding = { println("사라지기 시작") },
 *     onHided = { println("완전히 사라짐") },
 *     onShowing = { println("나타나기 시작") },
 *     onShown = { println("완전히 나타남") },
 * )
 *
 * @param onShowing 나타나기 시작할 때 호출됩니다
 * @param onShown 완전히 나타났을 때 호출됩니다
 * @param onHiding 사라지기 시작할 때 호출됩니다
 * @param onHided 완전히 사라졌을 때 호출됩니다
 * @return 트랜션 상태를 담은 [MutableTransitionState]
 */
@Composable
fun rememberTcVisibilityTransition(
    onHiding: () -> Unit,
    onHided: () -> Unit,
    onShowing: () -> Unit,
    onShown: () -> Unit,
): MutableTransitionState<Boolean> {
    // Starts hidden, so the first composition reports INVISIBLE and onHided runs once before any
    // animation.
    val transitionState = remember { MutableTransitionState(initialState = false) }
    val tcVisibility by derivedStateOf { transitionState.getVisibility() }
    // Keyed on the derived visibility, so each callback fires once per entry into its state, not
    // on every recomposition.
    LaunchedEffect(
        key1 = tcVisibility,
        block = {
            when (tcVisibility) {
                TcVisibility.APPEARING -> onShowing()
                TcVisibility.VISIBLE -> onShown()
                TcVisibility.INVISIBLE -> onHided()
                TcVisibility.DISAPPEARING -> onHiding()
            }
        },
    )
    return transitionState
}

/**
 * [MutableTransitionState]로부터 현재 트랜션의 가시성을 계산합니다.
 */
private fun MutableTransitionState<Boolean>.getVisibility(): TcVisibility {
    return when {
        isIdle && currentState -> TcVisibility.VISIBLE
        // currentState stays true until the exit animation ends, so a running transition with a
        // true current state is hiding; the else branch is one moving from false to true.
        !isIdle && currentState -> TcVisibility.DISAPPEARING
        isIdle && !currentState -> TcVisibility.INVISIBLE
        else -> TcVisibility.APPEARING
    }
}
