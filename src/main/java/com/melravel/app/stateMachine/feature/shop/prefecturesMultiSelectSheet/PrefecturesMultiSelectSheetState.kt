/*
 * Models the sheet's UI state as a sealed set: Loading and Error carry the same brand codes and
 * selected prefecture codes, while Stable carries only the prefecture list.
 */
package com.melravel.app.stateMachine.feature.shop.prefecturesMultiSelectSheet

import com.melravel.app.modules.melravel.shop.uiObject.MsPrefecture
import com.melravel.libs.ui.stateManagement.TcState

/**
 * 복수 선택 지역 목록을 담고 있는 시트의 UI State
 * */
sealed interface PrefecturesMultiSelectSheetState: TcState {
    data object Idle: PrefecturesMultiSelectSheetState

    data class Loading(
        internal val brandCodes: Set<String>,
        internal val selectedPrefectureCodes: Set<String>,
    ): PrefecturesMultiSelectSheetState

    data class Stable(
        internal val prefectures: List<MsPrefecture>,
    ) : PrefecturesMultiSelectSheetState

    /**
     * Has the same two fields as Loading, so either state can be built from the other without any
     * further data.
     */
    data class Error(
        internal val brandCodes: Set<String>,
        internal val selectedPrefectureCodes: Set<String>,
    ): PrefecturesMultiSelectSheetState
}
