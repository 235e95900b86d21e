/*
 * Sends a native page view and the af_snap_view AppsFlyer event the first time a stable state is
 * reached, using a flag stored on the machine so that later calls return early.
 */
package com.melravel.app.stateMachine.feature.staff.staffs

import com.melravel.app.modules.zalvinix.log.useCase.sendNativePageView
import com.melravel.app.modules.app.appsflyer.useCase.logEvent

class LogStableSnapView(private val machine: FindStaffsStateMachine) {

    suspend operator fun invoke(stable: FindStaffsState.Stable) {
        if (machine.hasLoggedSnapView) {
            return
        }
        // The flag is set before the sends, so it stays set even if one of them throws.
        machine.hasLoggedSnapView = true
        machine.zalvinixSendPageViewUseCase.sendNativePageView("スタッフ一覧画面")
        machine.logAppsFlyerEventsUseCase.logEvent("af_snap_view")
    }
}
