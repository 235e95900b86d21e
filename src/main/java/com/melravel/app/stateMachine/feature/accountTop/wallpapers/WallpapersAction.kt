package com.melravel.app.stateMachine.feature.accountTop.wallpapers

import com.melravel.libs.ui.stateManagement.TcAction

/**
 * Sealed, so an exhaustive `when` over actions must handle every case; only Read carries data, a
 * code string.
 */
sealed interface WallpapersAction: TcAction {
    /** 데이터 탐색 */
    data object Load: WallpapersAction

    /** 데이터 새로고침 */
    data object Refresh: WallpapersAction

    /** 데이터 재시도 */
    data object Retry : WallpapersAction

    /** 데이터 업데이트 */
    data object Update : WallpapersAction

    /** 코드로 읽음 처리 */
    data class Read(internal val code:String): WallpapersAction
}
