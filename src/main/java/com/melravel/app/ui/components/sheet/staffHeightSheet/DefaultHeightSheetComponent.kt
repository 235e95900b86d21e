/*
 * Backs a staff height selection sheet by building a StaffSearchStaffHeightStateMachine seeded
 * with the from/to heights, exposing its state and event flows, and sending UI callbacks to it as
 * actions. Selections and close requests also go up to the owner through onEmit. Errors are shown
 * in a modal slot whose children are built by DefaultModalSubComponent. Closing that modal
 * dismisses the slot, and sign-out is passed up as a System.SignOut event.
 */
package com.melravel.app.ui.components.sheet.staffHeightSheet

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.benent.staff.uiObject.MsStaffHeightKey
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCategory
import com.melravel.app.stateMachine.feature.staff.staffSearchStaffHeight.StaffSearchStaffHeightAction
import com.melravel.app.stateMachine.feature.staff.staffSearchStaffHeight.StaffSearchStaffHeightEvent
import com.melravel.app.stateMachine.feature.staff.staffSearchStaffHeight.StaffSearchStaffHeightState
import com.melravel.app.stateMachine.feature.staff.staffSearchStaffHeight.StaffSearchStaffHeightStateMachine
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * fromHeight and toHeight default to the bounds of MsStaffHeightKey.ALL and are used only to seed
 * the machine's initial state.
 */
class DefaultHeightSheetComponent(
    context: ComponentContext,
    fromHeight: Int? = MsStaffHeightKey.ALL.from,
    toHeight: Int? = MsStaffHeightKey.ALL.to,
    internal val onEmit: (HeightSheetComponentEvent) -> Unit
) : HeightSheetComponent.Base(), ComponentContext by context {

    /**
     * The scope is tied to this component's lifecycle, so it is cancelled when the component is
     * destroyed. The SupervisorJob keeps one failed coroutine from cancelling the rest, including
     * the machine's work.
     */
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())

    private val machine =
        StaffSearchStaffHeightStateMachine(
            scope = scope, initialFromStaffHeight = fromHeight, initialToStaffHeight = toHeight
        )

    /**
     * Both flows come straight from the machine, so the UI observes its state and one-off events
     * with no mapping here.
     */
    override val state: StateFlow<StaffSearchStaffHeightState> = machine.stateFlow
    override val event: Flow<StaffSearchStaffHeightEvent> = machine.eventFlow

    //<editor-fold desc="Modal">
    private val modalChild = DefaultModalSubComponent(
        onSignOut = { onEmit(HeightSheetComponentEvent.System.SignOut) },
        onClose = modalNavigation::dismiss
    )

    /**
     * Because serializer is null, the open modal is not written to saved state and is not restored
     * after recreation. handleBackButton lets a back press dismiss it.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, HeightSheetChild.Modal>> = childSlot(
        source = modalNavigation,
        serializer = null,
        key = modalSlotKey,
        handleBackButton = true,
        childFactory = modalChild::factory
    )
    //</editor-fold>

    //<editor-fold desc="UI callbacks">
    override fun onCloseClicked() {
        onEmit(HeightSheetComponentEvent.System.Close)
    }

    /**
     * The machine is told about the selection first, and then the owner receives the same value
     * through a Selected event.
     */
    override fun onHeightSelected(staffHeight: MsStaffSearchCategory.StaffHeight.ExSelect) {
        machine.send(StaffSearchStaffHeightAction.Select(staffHeight))
        onEmit(HeightSheetComponentEvent.Selected(staffHeight))
    }
    //</editor-fold>

    override fun onRetryClicked() {
        // Retry carries no data, so whatever is retried is decided inside the machine.
        machine.send(StaffSearchStaffHeightAction.Retry)
    }

    override fun onErrorClicked(exception: AppException) {
        this@DefaultHeightSheetComponent.scope.launch {
            push(HeightSheetConfig.Modal.Error(exception))
        }
    }
}

private class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onClose: () -> Unit
) : TcGuardModalSubComponent<HeightSheetConfig.Modal, HeightSheetChild.Modal> {

    /**
     * Only the Error config exists, so the when is exhaustive. Each new Modal config needs a
     * branch here and one in modalContent.
     */
    override fun typedFactory(config: HeightSheetConfig.Modal, context: ComponentContext): HeightSheetChild.Modal =
        when(config) {
            is HeightSheetConfig.Modal.Error ->
                HeightSheetChild.Modal.Error(
                    errorComponent(
                        context = context,
                        config = config
                    )
                )
        }

    /**
     * Passes the config's title, message and type to the error component, and maps its Close event
     * to onClose and its SignOut event to onSignOut.
     */
    private fun errorComponent(
        context: ComponentContext,
        config: HeightSheetConfig.Modal.Error,
    ): ErrorComponent = DefaultErrorComponent(
        context = context,
        title = config.title,
        message = config.message,
        type = config.type,
    ) { event ->
        when(event) {
            is ErrorComponentEvent.System.Close -> onClose()
            is ErrorComponentEvent.System.SignOut -> onSignOut()
        }
    }
}
