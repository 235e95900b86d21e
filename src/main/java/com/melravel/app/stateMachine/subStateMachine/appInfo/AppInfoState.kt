/*
 * Models the app-info flow: Loading, Error and Idle carry no data, while every Stable variant
 * holds an app info.
 */
package com.melravel.app.stateMachine.subStateMachine.appInfo

import com.melravel.libs.core.uiObject.TcAppInfo
import com.melravel.libs.ui.stateManagement.TcState

sealed interface AppInfoState: TcState{
    data object Loading: AppInfoState
    data object Error: AppInfoState
    data object Idle: AppInfoState

    /**
     * Grouping lets code read appInfo from any Stable state without matching Idle, Updating or
     * Confirming.
     */
    sealed interface Stable: AppInfoState {
        val appInfo: TcAppInfo

        data class Idle(
            override val appInfo: TcAppInfo
        ) : Stable

        data class Updating(
            override val appInfo: TcAppInfo
        ) : Stable

        data class Confirming(
            override val appInfo: TcAppInfo
        ) : Stable
    }
}
