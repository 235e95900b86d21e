/*
 * Splits the area sheet's contract into UI callbacks, state-machine binding with a retry action,
 * and error modal handling; Base joins all three on top of a guard component whose config tree is
 * AreaSheetConfig.
 */
package com.melravel.app.ui.components.sheet.areaSheet

import com.melravel.app.stateMachine.feature.weather.areaSheet.AreaSheetEvent
import com.melravel.app.stateMachine.feature.weather.areaSheet.AreaSheetState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

interface AreaSheetComponent {

    abstract class Base : TcGuardComponent<AreaSheetConfig>(
        {
            /**
             * Marks AreaSheetConfig.Modal as the config class the guard component treats as modal.
             */
            modalClass = AreaSheetConfig.Modal::class
        }
    ),
        UI,
        State,
        Modal

    interface UI : AreaSheetComponent {
        fun onCloseClicked()
        fun onAreaSelected(area: String)
    }

    interface State : TcStateManagementComponent<AreaSheetState, AreaSheetEvent>, AreaSheetComponent {
        fun onRetryClicked()
    }

    interface Modal : TcGuardModalComponent<AreaSheetChild.Modal>, AreaSheetComponent {
        /**
         * An AppException can be turned straight into AreaSheetConfig.Modal.Error through that
         * class's secondary constructor.
         */
        fun onErrorClicked(exception: AppException)
    }

}
