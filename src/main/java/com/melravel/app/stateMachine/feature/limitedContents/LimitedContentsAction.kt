package com.melravel.app.stateMachine.feature.limitedContents

import com.melravel.libs.ui.stateManagement.TcAction

/**
 * 제한 컨텐츠 Action
 *
 * 사용자가 피처 내에서 수행 가능한 동작 정의
 */
sealed interface LimitedContentsAction : TcAction {
    /** 재시도 */
    data object Retry : LimitedContentsAction
}
