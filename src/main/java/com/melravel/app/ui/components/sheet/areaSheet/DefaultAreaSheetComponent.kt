/*
 * Connects an area-picking sheet to its state machine and to a modal error slot. The machine runs
 * on a lifecycle-bound coroutine scope, and its state and event flows are passed through
 * unchanged. Each user action goes to the machine, to the parent through onEmit, or to both. An
 * error click pushes an Error modal config, and DefaultModalSubComponent builds that modal,
 * dismissing it on close and forwarding sign-out upward as a System.SignOut event.
 */
package com.melravel.app.ui.components.sheet.areaSheet

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.stateMachine.feature.weather.areaSheet.AreaSheetAction
import com.melravel.app.stateMachine.feature.weather.areaSheet.AreaSheetEvent
import com.melravel.app.stateMachine.feature.weather.areaSheet.AreaSheetState
import com.melravel.app.stateMachine.feature.weather.areaSheet.AreaSheetStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DefaultAreaSheetComponent(
    context: ComponentContext,
    private val selectedArea: String,
    internal val onEmit: (AreaSheetComponentEvent) -> Unit,
) : AreaSheetComponent.Base(), ComponentContext by context {

    /**
     * Essenty's coroutineScope cancels on lifecycle destroy, and SupervisorJob keeps one failed
     * child coroutine from cancelling the machine's others.
     */
    private val scope = coroutineScope(context = Dispatchers.IO + SupervisorJob())
    private val machine = AreaSheetStateMachine(scope, selectedArea)

    override val state: StateFlow<AreaSheetState> = machine.stateFlow
    override val event: Flow<AreaSheetEvent> = machine.eventFlow

    /**
     * Declared before modalSlot so the bound reference modalChild::factory below captures an
     * already initialized instance.
     */
    private val modalChild = DefaultModalSubComponent(
        onSignOut = { onEmit(AreaSheetComponentEvent.System.SignOut) },
        onClose = modalNavigation::dismiss,
    )

    /**
     * A null serializer means the modal config is not saved and restored with the component's
     * state; handleBackButton lets a back press dismiss the open modal.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, AreaSheetChild.Modal>> =
        childSlot(
            source = modalNavigation,
            serializer = null,
            key = modalSlotKey,
            handleBackButton = true,
            childFactory = modalChild::factory,
        )

    override fun onCloseClicked() {
        onEmit(AreaSheetComponentEvent.System.Close)
    }

    /**
     * The machine records the new selection locally, and the parent is told of the same area as
     * well.
     */
    override fun onAreaSelected(area: String) {
        machine.send(AreaSheetAction.SelectArea(area))
        onEmit(AreaSheetComponentEvent.SelectArea(area))
    }

    override fun onRetryClicked() {
        machine.send(AreaSheetAction.Retry)
    }

    /**
     * Launched in the lifecycle scope, so once the component is destroyed the launch is cancelled
     * and no modal is pushed.
     */
    override fun onErrorClicked(exception: AppException) {
        scope.launch {
            push(AreaSheetConfig.Modal.Error(exception))
        }
    }
}
