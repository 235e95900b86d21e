package com.melravel.app.stateMachine.feature.accountTop.account

import com.melravel.app.modules.app.appsflyer.useCase.logEvent

// Both view events are sent only the first time the stable state is reached.
internal suspend fun AccountStateMachine.logStableViews(stable: AccountState.Stable) {
    if (hasLoggedMembersView) return

    // Set before logging: a call during logging returns early; failures aren't retried.
    hasLoggedMembersView = true
    logAppsFlyerEventsUseCase.logEvent("af_members_view")
    logAppsFlyerEventsUseCase.logEvent("af_mypage_view")
}
