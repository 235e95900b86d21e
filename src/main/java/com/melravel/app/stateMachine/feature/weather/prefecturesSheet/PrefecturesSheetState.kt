/*
 * Possible sheet states: Idle with no data, then Loading, Stable or Error, each of which carries
 * the selected area string.
 */
package com.melravel.app.stateMachine.feature.weather.prefecturesSheet

import com.melravel.app.modules.app.common.uiObject.MsSheetOption
import com.melravel.libs.ui.stateManagement.TcState

sealed interface PrefecturesSheetState : TcState {
    data object Idle : PrefecturesSheetState

    data class Loading(
        internal val selectedArea: String,
    ) : PrefecturesSheetState

    /**
     * Only Stable holds the option list; Loading and Error keep just selectedArea.
     */
    data class Stable(
        internal val prefectures: List<MsSheetOption>,
        internal val selectedArea: String,
    ) : PrefecturesSheetState

    data class Error(
        internal val selectedArea: String,
    ) : PrefecturesSheetState
}
