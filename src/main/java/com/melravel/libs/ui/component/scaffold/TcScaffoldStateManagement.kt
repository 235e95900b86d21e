package com.melravel.libs.ui.component.scaffold

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.coroutineScope

/**
 * Only show and hide go through the mutex; init, reset, off, headerOff and footerOff assign state
 * directly.
 */
class TcScaffoldStateManagement {
    // Mutex 초기화
    private val mutex = MutatorMutex()

    /**
     * 스캐폴드 상태를 관리합니다.
     * MutableState를 사용하여 상태 변화를 추적합니다.
     */
    internal var state: TcScaffoldState by mutableStateOf(TcScaffoldState.Stable(true))
        private set

    /**
     * 스캐폴드의 가시성 상태를 계산합니다.
     * 각 상태에 따라 가시성을 파생하여 계산합니다.
     */
    internal val isVisible by derivedStateOf {
        // This is true if either bar is visible, so Off, which falls to the else branches, always
        // yields false.
        isVisibleHeader || isVisibleFooter
    }

    /**
     * 헤더 가시성 상태를 계산합니다.
     * 각 상태에 따른 헤더 가시성을 파생합니다.
     */
    internal val isVisibleHeader by derivedStateOf {
        when (val currentState = state) {
            is TcScaffoldState.Stable -> currentState.isVisible
            is TcScaffoldState.FooterOnly -> false
            is TcScaffoldState.HeaderOnly -> currentState.isVisible
            else -> false
        }
    }

    /**
     * 푸터 가시성 상태를 계산합니다.
     * 각 상태에 따른 푸터 가시성을 파생합니다.
     */
    internal val isVisibleFooter by derivedStateOf {
        when (val currentState = state) {
            is TcScaffoldState.Stable -> currentState.isVisible
            is TcScaffoldState.FooterOnly -> currentState.isVisible
            is TcScaffoldState.HeaderOnly -> false
            else -> false
        }
    }

    /**
     * 스캐폴드 동작을 정의합니다.
     * 상태에 따라 표시, 숨김 등의 동작을 처리합니다.
     */
    internal val action by derivedStateOf {
        // Creating the object reads no state, so this derived value is never recomputed and
        // callers keep one instance.
        object : TcScaffoldAction {

            // 스캐폴드를 표시하는 함수
            override suspend fun show() {
                // Off stays untouched, and every other variant is rebuilt as the same variant with
                // its default visibility.
                when (state) {
                    is TcScaffoldState.Off -> {
                        /* TcScaffoldState.Off 상태에서는 아무 작업도 수행하지 않음 */
                    }

                    is TcScaffoldState.FooterOnly -> {
                        // A later show or hide at equal priority cancels a mutation that still
                        // holds the mutex.
                        mutexScope(MutatePriority.UserInput) {
                            state = TcScaffoldState.FooterOnly()
                        }
                    }

                    is TcScaffoldState.HeaderOnly -> {
                        mutexScope(MutatePriority.UserInput) {
                            state = TcScaffoldState.HeaderOnly()
                        }
                    }

                    is TcScaffoldState.Stable -> {
                        mutexScope(MutatePriority.UserInput) {
                            state = TcScaffoldState.Stable()
                        }
                    }
                }
            }

            // 스캐폴드를 숨기는 함수
            override suspend fun hide() {
                // Hide keeps the current variant and only clears its visibility, and Off stays
                // Off.
                when (state) {
                    is TcScaffoldState.Off -> {
                        /* TcScaffoldState.Off 상태에서는 아무 작업도 수행하지 않음 */
                    }

                    is TcScaffoldState.FooterOnly -> {
                        mutexScope(MutatePriority.UserInput) {
                            state = TcScaffoldState.FooterOnly(isVisible = false)
                        }
                    }

                    is TcScaffoldState.HeaderOnly -> {
                        mutexScope(MutatePriority.UserInput) {
                            state = TcScaffoldState.HeaderOnly(isVisible = false)
                        }
                    }

                    is TcScaffoldState.Stable -> {
                        mutexScope(MutatePriority.UserInput) {
                            state = TcScaffoldState.Stable(isVisible = false)
                        }
                    }
                }
            }

            // 스캐폴드를 초기화하는 함수
            override fun init() {
                state = TcScaffoldState.Stable()
            }

            // Stable 상태일 때 기본 가시성으로 복구하는 함수
            override fun reset() {
                // Only Stable is restored; FooterOnly, HeaderOnly and Off keep their current
                // value.
                if (state is TcScaffoldState.Stable) {
                    state = TcScaffoldState.Stable()
                }
            }

            // 스캐폴드를 Off 상태로 전환하는 함수
            override fun off() {
                state = TcScaffoldState.Off
            }

            // 스캐폴드에서 상단바 UI를 Off 상태로 전환하는 함수
            override fun headerOff() {
                // Turning the header off means showing the footer alone, and footerOff mirrors
                // this with HeaderOnly.
                state = TcScaffoldState.FooterOnly()
            }

            // 스캐폴드에서 하단바 UI를 Off 상태로 전환하는 함수
            override fun footerOff() {
                state = TcScaffoldState.HeaderOnly()
            }
        }
    }

    /**
     * 동시성 제어를 위한 mutexScope 함수입니다.
     * 여러 스레드에서 동시성을 제어하기 위해 사용합니다.
     */
    private suspend fun mutexScope(
        priority: MutatePriority = MutatePriority.Default,
        block: suspend () -> Unit
    ) {
        // A caller whose mutation is displaced by an equal or higher priority one gets a
        // CancellationException.
        coroutineScope {
            mutex.mutate(priority, block)
        }
    }
}
