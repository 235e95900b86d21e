/*
 * Models the municipality sheet's states: idle, loading, a stable list of sheet options, or error.
 */
package com.melravel.app.stateMachine.feature.weather.municipalitySheet

import com.melravel.app.modules.app.common.uiObject.MsSheetOption
import com.melravel.libs.ui.stateManagement.TcState

sealed interface MunicipalitySheetState: TcState {
    data object Idle: MunicipalitySheetState
    data object Loading: MunicipalitySheetState
    /**
     * Only Stable carries data; the other three states are singletons with no payload.
     */
    data class Stable(internal val geocodingInfos: List<MsSheetOption>): MunicipalitySheetState
    data object Error: MunicipalitySheetState
}
