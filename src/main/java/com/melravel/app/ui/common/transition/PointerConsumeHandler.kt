package com.melravel.app.ui.common.transition

import androidx.compose.ui.input.pointer.PointerInputEventHandler

/**
 * Never returns on its own; runs until the pointer input coroutine is cancelled.
 */
private val PointerConsumeHandler = PointerInputEventHandler {
    awaitPointerEventScope {
        // 터치 이벤트 감시하고 있음
        while (true) {
            // 모든 손가락 터치 이벤트 위로 올라오지 말라고 먹어 버린다.
            awaitPointerEvent().changes.forEach { change ->
                change.consume()
            }
        }
    }
}
