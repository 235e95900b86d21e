/*
 * Sheet lifecycle states: the machine moves from Idle to Loading and then to Stable, which holds
 * the option list, while Error carries no data.
 */
package com.melravel.app.stateMachine.feature.weather.areaSheet

import com.melravel.app.modules.app.common.uiObject.MsSheetOption
import com.melravel.libs.ui.stateManagement.TcState

sealed interface AreaSheetState : TcState {

    data object Idle : AreaSheetState

    data object Loading : AreaSheetState

    data class Stable(
        internal val areas: List<MsSheetOption>,
    ) : AreaSheetState

    data object Error : AreaSheetState
}
