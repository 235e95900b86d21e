package com.melravel.app.stateMachine.feature.accountTop.informations

import com.melravel.libs.ui.stateManagement.TcAction

/**
 * Sealed, so a when over these actions must list every case; adding one breaks handlers that are
 * not exhaustive.
 */
sealed interface InformationsAction : TcAction {
    internal data object Load : InformationsAction
    internal data object Refresh : InformationsAction
    internal data object Update : InformationsAction
    internal data object Retry : InformationsAction

    // 공지사항 읽음
    internal data class Read(internal val code: String) : InformationsAction

    // 공지사항 표시됨
    internal data class Shown(internal val code: String) : InformationsAction
}
