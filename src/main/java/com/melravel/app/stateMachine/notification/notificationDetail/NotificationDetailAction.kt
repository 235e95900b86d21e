package com.melravel.app.stateMachine.notification.notificationDetail

import com.melravel.libs.ui.stateManagement.TcAction

/**
 * ## NotificationDetailAction
 * 상세 화면 액션.
 */
sealed interface NotificationDetailAction : TcAction {
    /**
     * ## Refresh
     * 강제 새로고침.
     */
    data object Refresh : NotificationDetailAction

    /**
     * ## Retry
     * 에러 후 재시도.
     */
    data object Retry : NotificationDetailAction
}
