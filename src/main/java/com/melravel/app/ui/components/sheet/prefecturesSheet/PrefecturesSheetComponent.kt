/*
 * Declares the contract for a prefectures sheet in three roles: UI callbacks for clear, close,
 * search and prefecture selection; state-machine handling over PrefecturesSheetState and
 * PrefecturesSheetEvent with a retry action; and guarded modal handling with an error callback.
 * Base joins all three roles on one guard component whose modal configs are
 * PrefecturesSheetConfig.Modal.
 */
package com.melravel.app.ui.components.sheet.prefecturesSheet

import androidx.compose.runtime.Composable
import com.melravel.app.stateMachine.feature.weather.prefecturesSheet.PrefecturesSheetEvent
import com.melravel.app.stateMachine.feature.weather.prefecturesSheet.PrefecturesSheetState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

interface PrefecturesSheetComponent {
    interface UI : PrefecturesSheetComponent {
        fun onClearClicked()
        fun onCloseClicked()
        fun onSearchClicked()
        fun onPrefectureSelected(
            prefecture: String
        )
    }

    interface State : TcStateManagementComponent<PrefecturesSheetState, PrefecturesSheetEvent>,
        PrefecturesSheetComponent {
        fun onRetryClicked()
    }

    interface Modal : PrefecturesSheetComponent, TcGuardModalComponent<PrefecturesSheetChild.Modal> {
        fun onErrorClicked(exception: AppException)
    }

    abstract class Base : TcGuardComponent<PrefecturesSheetConfig>({
        modalClass = PrefecturesSheetConfig.Modal::class
    }), UI, State, Modal {

        @Composable
        override fun eventHandler() {
            // Uses the State role's eventHandler, so the state-management handling is the one that
            // runs for this component.
            super<State>.eventHandler()
        }
    }
}
