/*
 * Hosts a coordinate filter sheet by wiring a state machine to a lifecycle-bound coroutine scope
 * and exposing its state and events. A navigation stack whose children are built by the stack
 * sub-component, starting at the top configuration, carries the sheet's screens, which share the
 * same machine and scope. A separate modal slot shows overlays such as errors, and closing one
 * only dismisses the slot. Close and sign-out requests are not handled here but forwarded to the
 * parent through onEmit.
 */
package com.melravel.app.ui.components.sheet.coordinateFilterSheet

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.router.stack.push
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheet.CoordinateFilterSheetAction
import com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheet.CoordinateFilterSheetEvent
import com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheet.CoordinateFilterSheetFilters
import com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheet.CoordinateFilterSheetState
import com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheet.CoordinateFilterSheetStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DefaultCoordinateFilterSheetComponent(
    context: ComponentContext,
    initialFilters: CoordinateFilterSheetFilters = CoordinateFilterSheetFilters(),
    internal val onEmit: (CoordinateFilterSheetComponentEvent) -> Unit
) : CoordinateFilterSheetComponent.Base(), ComponentContext by context {

    /**
     * The scope is cancelled when this component's lifecycle is destroyed; SupervisorJob keeps one
     * failing coroutine from cancelling the others.
     */
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Machine starts from initialFilters, which default to a fresh CoordinateFilterSheetFilters.
     */
    private val machine = CoordinateFilterSheetStateMachine(
        scope = scope,
        initialFilters = initialFilters
    )

    override val state: StateFlow<CoordinateFilterSheetState> = machine.stateFlow

    override val event: Flow<CoordinateFilterSheetEvent> = machine.eventFlow

    /**
     * Declared before stack because Kotlin initializes properties in order and the bound reference
     * stackChild::factory is taken when stack is built.
     */
    private val stackChild = DefaultStackSubComponent(
        onClose = { onEmit(CoordinateFilterSheetComponentEvent.System.Close) },
        onPop = stackNavigation::pop,
        onPush = stackNavigation::push,
        machine = machine,
        scope = scope,
        onEmit = onEmit
    )

    /**
     * A null serializer means the stack's configurations are not saved for state restoration; back
     * presses pop the stack.
     */
    override val stack: Value<ChildStack<TcGuardConfig.Stack, CoordinateFilterSheetChild.Stack>> = childStack(
        source = stackNavigation,
        serializer = null,
        initialConfiguration = CoordinateFilterSheetConfig.Stack.Top(),
        handleBackButton = true,
        childFactory = stackChild::factory
    )

    /**
     * Closing a modal dismisses only the slot, while sign-out is forwarded to the parent.
     */
    private val modalChild = DefaultModalSubComponent(
        onSignOut = { onEmit(CoordinateFilterSheetComponentEvent.System.SignOut) },
        onClose = { modalNavigation.dismiss() }
    )

    /**
     * Built after modalChild for the same ordering reason as stack.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, com.melravel.app.ui.components.sheet.coordinateFilterSheet.CoordinateFilterSheetChild.Modal>> =
        childSlot(
            source = modalNavigation,
            serializer = null,
            key = modalSlotKey,
            handleBackButton = true,
            childFactory = modalChild::factory
        )

    override fun onCloseClicked() {
        onEmit(CoordinateFilterSheetComponentEvent.System.Close)
    }

    override fun onRetryClicked() {
        machine.send(CoordinateFilterSheetAction.Retry)
    }

    override fun onErrorClicked(exception: AppException) {
        // Runs on the component scope, so the call is dropped once the lifecycle is destroyed.
        scope.launch {
            push(CoordinateFilterSheetConfig.Modal.Error(exception = exception))
        }
    }
}
