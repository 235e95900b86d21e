/*
 * Logs a native page view when a stable state is reached, guarded by a flag kept on the machine
 * rather than on this class.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinates

import com.melravel.app.modules.zalvinix.log.useCase.sendNativePageView

internal class StablePageViewLogger(private val machine: FindCoordinatesStateMachine) {
    // Sends the page view only once per state machine
    suspend fun CoordinatesState.Stable.invoke() {
        if (!machine.hasLoggedPageView) {
            // The flag is set before sending, so a send that throws is not tried again.
            machine.hasLoggedPageView = true
            machine.zalvinixSendPageViewUseCase.sendNativePageView("\u30b3\u30fc\u30c7\u30a3\u30cd\u30fc\u30c8\u4e00\u89a7\u753b\u9762")
        }
    }
}
