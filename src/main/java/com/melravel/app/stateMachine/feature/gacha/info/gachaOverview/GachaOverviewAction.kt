/*
 * Closed set of inputs the gacha overview state machine accepts: a login prompt, load, retry,
 * refresh and update requests, and Read or Shown, each naming one distribution code.
 */
package com.melravel.app.stateMachine.feature.gacha.info.gachaOverview

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface GachaOverviewAction: TcAction {
    data object LoginAppeal: GachaOverviewAction
    data object Load: GachaOverviewAction
    data object Retry: GachaOverviewAction
    data object Refresh: GachaOverviewAction
    data object Update: GachaOverviewAction
    data class Read(internal val distributionCode: String): GachaOverviewAction
    data class Shown(internal val distributionCode: String): GachaOverviewAction
}
