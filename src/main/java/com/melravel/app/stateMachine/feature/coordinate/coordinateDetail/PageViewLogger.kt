/*
 * Sends a native page view and an analysis page view for the coordinate detail screen at most once
 * per machine, using a flag stored on the machine.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateDetail

import com.melravel.app.modules.zalvinix.log.useCase.sendNativePageView
import com.melravel.app.modules.benent.analysis.parameter.PostAnalysisPVParams

/**
 * ページビューログ送信（1 度のみ）。
 * Stable 状態への初回到達時のみ実行。
 */
internal class PageViewLogger(
    private val machine: CoordinateDetailStateMachine
) : suspend (CoordinateDetailState.Stable) -> Unit {
    override suspend fun invoke(stable: CoordinateDetailState.Stable) {
        if (machine.hasLoggedPageView) return
        // The flag is set before either send, so any later Stable state skips logging even if a
        // send below throws.
        machine.hasLoggedPageView = true
        machine.zalvinixSendPageViewUseCase.sendNativePageView("コーディネート詳細画面")
        // The analysis event carries the coordinate code of the Stable state that triggered this
        // first log.
        machine.postAnalysisPVUseCase(
            param = PostAnalysisPVParams(stable.coordinateDetail.coordinateCode)
        )
    }
}
