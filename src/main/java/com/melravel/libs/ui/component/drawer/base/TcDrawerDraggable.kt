package com.melravel.libs.ui.component.drawer.base

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.DraggableState

/**
 * 드래그 가능한 드로어 동작을 생성합니다.
 * @param screenSize 화면 전체 높이 (픽셀면)
 * @param state 드로어 상태 객체
 */
fun tcDrawerDraggable(
    screenSize: Float,
    state: TcDrawerState
): DraggableState {
    return object : DraggableState {
        /**
         * One scope object is reused for every drag; each step becomes a fraction of screenSize.
         */
        val dragScope = object : DragScope {
            override fun dragBy(pixels: Float) {
                // 사용자가 위/아래로 끈 거리를
                // 전체 화면 높이로 나눠서 드로어의 새로운 위치를 계산
                state.slideBy(pixels / screenSize)
            }
        }

        // 사용자의 드로어 스크린을 드래그할 때 호출됩니다.
        override suspend fun drag(
            dragPriority: MutatePriority,
            block: suspend DragScope.() -> Unit
        ) {
            // 드로어의 드래그 로직을 state 위임
            state.drag(dragPriority) {
                block(dragScope)
            }
        }

        // 드래그 중의 상태 업데이트
        override fun dispatchRawDelta(delta: Float) {
            // Same scaling as dragBy: with screenSize 2000, a 500 px delta slides by 0.25; the
            // delta's sign passes through unchanged.
            state.slideBy(delta / screenSize)
        }
    }
}
