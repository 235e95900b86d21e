/*
 * Inputs the prefectures sheet accepts, forming a closed set: choosing a prefecture by its string
 * value, or a retry.
 */
package com.melravel.app.stateMachine.feature.weather.prefecturesSheet

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface PrefecturesSheetAction : TcAction {
    data class SelectPrefecture(
        val prefecture: String,
    ) : PrefecturesSheetAction

    data object Retry : PrefecturesSheetAction
}
