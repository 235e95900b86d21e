/*
 * Lists the actions the coordinate and staff overview state machine accepts, as a closed TcAction
 * hierarchy where only ToggleFavoriteState carries data.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateAndStaffOverview

import com.melravel.libs.ui.stateManagement.TcAction

/**
 * Being sealed, a when over these actions can be exhaustive without an else branch.
 */
sealed interface CoordinateAndStaffOverviewAction: TcAction {

    /**
     * 再読込処理
     */
    data object Update : CoordinateAndStaffOverviewAction

    /**
     * 更新処理
     */
    data object Refresh: CoordinateAndStaffOverviewAction

    /**
     * お気に入り状態に切り替え処理
     */
    data class ToggleFavoriteState(internal val code: String): CoordinateAndStaffOverviewAction

    /**
     * 再試行処理
     */
    data object Retry: CoordinateAndStaffOverviewAction

}
