/*
 * Drives the municipality picker sheet. A state machine seeded with the chosen prefecture and
 * municipality supplies state and one-off events. Retry goes back to that machine, while close,
 * selection and sign-out go to the parent through onEmit. Error details open in a modal slot whose
 * children come from DefaultModalSubComponent, and closing the error only dismisses that slot.
 */
package com.melravel.app.ui.components.sheet.municipalitySheet

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.stateMachine.feature.weather.municipalitySheet.MunicipalitySheetAction
import com.melravel.app.stateMachine.feature.weather.municipalitySheet.MunicipalitySheetEvent
import com.melravel.app.stateMachine.feature.weather.municipalitySheet.MunicipalitySheetState
import com.melravel.app.stateMachine.feature.weather.municipalitySheet.MunicipalitySheetStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class DefaultMunicipalitySheetComponent(
    context: ComponentContext,
    internal val selectedPrefecture: String,
    private val selectedMunicipality: String,
    internal val onEmit: (MunicipalitySheetComponentEvent) -> Unit
) : MunicipalitySheetComponent.Base(), ComponentContext by context {

    /**
     * The scope is tied to this component's lifecycle, and SupervisorJob keeps one failed
     * coroutine from cancelling the others.
     */
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())

    private val machine =
        MunicipalitySheetStateMachine(
            scope = scope, selectedPrefecture = selectedPrefecture,
            selectedMunicipality = selectedMunicipality
        )

    /**
     * Exposes the machine's own flows, so the UI observes the state machine directly.
     */
    override val state: StateFlow<MunicipalitySheetState> = machine.stateFlow
    override val event: Flow<MunicipalitySheetEvent> = machine.eventFlow

    /**
     * Sign-out from the error modal is passed up to the parent, while close only dismisses the
     * modal here.
     */
    private val modalChild = DefaultModalSubComponent(
        onSignOut = { onEmit(MunicipalitySheetComponentEvent.System.SignOut) },
        onClose = modalNavigation::dismiss
    )

    /**
     * With a null serializer the slot's configuration is not saved, and a back press dismisses an
     * open modal first.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, MunicipalitySheetChild.Modal>> =
        childSlot(
            source = modalNavigation,
            serializer = null,
            key = modalSlotKey,
            handleBackButton = true,
            childFactory = modalChild::factory
        )

    override fun onCloseClicked() {
        onEmit(MunicipalitySheetComponentEvent.System.Close)
    }

    override fun onAddressSelected(id: String, name: String) {
        onEmit(MunicipalitySheetComponentEvent.SelectedAddress(id = id, name = name))
    }

    override fun onRetryClicked() {
        machine.send(MunicipalitySheetAction.Retry)
    }

    override fun onErrorClicked(exception: AppException) {

        // Opens the error modal for the given exception from a coroutine on the component's scope.
        scope.launch {
            push(MunicipalitySheetConfig.Modal.Error(exception))
        }
    }
}
