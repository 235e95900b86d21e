package com.melravel.app.stateMachine.feature.accountTop.accountOverview

import com.melravel.libs.ui.stateManagement.TcAction

/*
 AccountOverview 기능의 비동기 작업 트리거
*/
sealed interface AccountOverviewAction : TcAction {
    /** 갱신 */
    data object Update : AccountOverviewAction

    /** 에러 후 재시도 */
    data object Retry : AccountOverviewAction
}
