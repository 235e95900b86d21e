/*
 * Defines the sealed set of actions for the informations state machine: four argument-free
 * triggers and two notice actions keyed by a code, so a when over them can be exhaustive.
 */
package com.melravel.app.stateMachine.feature.accountTop.informations

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface InformationsAction : TcAction {
    data object Load : InformationsAction
    data object Refresh : InformationsAction
    data object Update : InformationsAction
    data object Retry : InformationsAction

    // 공지사항 읽음
    data class Read(internal val code: String) : InformationsAction

    // 공지사항 표시됨
    data class Shown(internal val code: String) : InformationsAction
}
