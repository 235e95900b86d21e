/*
 * Actions the area sheet accepts; SelectArea carries an area code matched against option codes.
 */
package com.melravel.app.stateMachine.feature.weather.areaSheet

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface AreaSheetAction : TcAction {

    data class SelectArea(val area: String) : AreaSheetAction

    data object Retry : AreaSheetAction
}
