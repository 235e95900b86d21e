package com.melravel.app.stateMachine.feature.staff.staffDetail

import com.melravel.app.modules.zalvinix.log.useCase.sendNativePageView

// Sends the page view only the first time a stable state is reached.
internal suspend fun StaffDetailStateMachine.logStablePageView(
    stable: StaffDetailState.Stable
) {
    // The flag is set before sending, so a send that throws is never retried.
    if (!hasLoggedPageView) {
        hasLoggedPageView = true
        zalvinixSendPageViewUseCase.sendNativePageView(
            "スタッフ詳細画面"
        )
    }
}
