/*
 * Declares the municipality sheet's component contract in three roles. State wraps the sheet's
 * state machine and adds retry. UI exposes closing and address selection. Modal handles error
 * modals. Base merges all three onto a guard component keyed by MunicipalitySheetConfig, so one
 * implementation serves every role.
 */
package com.melravel.app.ui.components.sheet.municipalitySheet

import androidx.compose.runtime.Composable
import com.melravel.app.stateMachine.feature.weather.municipalitySheet.MunicipalitySheetEvent
import com.melravel.app.stateMachine.feature.weather.municipalitySheet.MunicipalitySheetState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

sealed interface MunicipalitySheetComponent {

    interface State : TcStateManagementComponent<MunicipalitySheetState, MunicipalitySheetEvent>,
        MunicipalitySheetComponent {
        fun onRetryClicked()
    }

    interface UI : MunicipalitySheetComponent {
        fun onCloseClicked()
        fun onAddressSelected(id: String, name: String)
    }

    interface Modal : TcGuardModalComponent<MunicipalitySheetChild.Modal>, MunicipalitySheetComponent {
        fun onErrorClicked(exception: AppException)
    }

    /**
     * Sets MunicipalitySheetConfig.Modal as the modal config class, so its Error configs belong to
     * the Modal role.
     */
    abstract class Base : TcGuardComponent<MunicipalitySheetConfig>({
        modalClass = MunicipalitySheetConfig.Modal::class
    }), UI, State, Modal {

        @Composable
        override fun eventHandler() {
            // Explicitly runs the State role's inherited eventHandler, so the state machine's
            // handling is what runs.
            super<State>.eventHandler()
        }

    }

}
