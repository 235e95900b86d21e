package com.melravel.app.stateMachine.feature.contentsDetail

import com.melravel.libs.ui.stateManagement.TcAction

// MARK: - Action (UI input intents)
sealed interface ContentsDetailAction : TcAction {
    /**
     * Carries no data, so one shared instance serves every retry request.
     */
    data object Retry : ContentsDetailAction
}
