/*
 * Declares the introduction overview's two actions, finishing and retrying, as singleton TcAction
 * objects.
 */
package com.melravel.app.stateMachine.introductionOverview

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface IntroductionOverviewAction : TcAction {

    // 인트로 완료
    data object FinishIntroduction : IntroductionOverviewAction

    // 재시도
    data object Retry : IntroductionOverviewAction
}
