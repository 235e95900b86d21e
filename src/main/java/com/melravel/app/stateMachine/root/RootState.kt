/*
 * Models the app's root state as a sealed set of two data-free phases and a Stable state that
 * holds sub-machine states.
 */
package com.melravel.app.stateMachine.root

import com.melravel.app.stateMachine.subStateMachine.appInfo.AppInfoState
import com.melravel.app.stateMachine.subStateMachine.pushNotification.PushNotificationState
import com.melravel.libs.ui.stateManagement.TcState

/**
 * - RootState = App 최상단 State
 * - 실제 로직은 SubStateMachine 에서 처리
 */
sealed interface RootState : TcState {

    data object Idle : RootState

    data object Initializing : RootState

    /**
     * Both fields default to Idle, so Stable() starts both sub-states idle, and copy() can replace
     * one while keeping the other.
     */
    data class Stable(
        internal val pushNotificationState: PushNotificationState = PushNotificationState.Idle,
        internal val versionState: AppInfoState = AppInfoState.Idle,
    ) : RootState
}
