/*
 * Backs the staff brand sheet by routing user actions. Clear, select and retry go to a
 * StaffSearchBrandStateMachine, while close, search and sign-out leave the sheet as events through
 * onEmit. The machine runs on a coroutine scope tied to this component's lifecycle, starts from
 * the given brand codes, and its state and event flows are exposed unchanged. An error opens an
 * Error modal in a child slot driven by modalNavigation, and that modal's close action dismisses
 * the slot.
 */
package com.melravel.app.ui.components.sheet.staffBrandSheet

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCategory
import com.melravel.app.stateMachine.feature.staff.staffSearchBrand.StaffSearchBrandAction
import com.melravel.app.stateMachine.feature.staff.staffSearchBrand.StaffSearchBrandEvent
import com.melravel.app.stateMachine.feature.staff.staffSearchBrand.StaffSearchBrandState
import com.melravel.app.stateMachine.feature.staff.staffSearchBrand.StaffSearchBrandStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class DefaultStaffBrandSheetComponent(
    context: ComponentContext,
    selectedCodes: Set<String>?,
    internal val onEmit: (StaffBrandSheetComponentEvent) -> Unit,
) : StaffBrandSheetComponent.Base(), ComponentContext by context {
    /**
     * SupervisorJob stops one failed coroutine from cancelling the others, and the scope is
     * cancelled when the lifecycle is destroyed.
     */
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())
    private val machine = StaffSearchBrandStateMachine(
        scope = scope,
        initialBrandCodes = selectedCodes ?: emptySet()
    )
    override val state: StateFlow<StaffSearchBrandState> = machine.stateFlow
    override val event: Flow<StaffSearchBrandEvent> = machine.eventFlow

    private val modalChild = DefaultModalSubComponent(
        onSignOut = { onEmit(StaffBrandSheetComponentEvent.System.SignOut) },
        onClose = modalNavigation::dismiss
    )
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, StaffBrandSheetChild.Modal>> =
        childSlot(
            source = modalNavigation,
            serializer = null,
            key = modalSlotKey,
            handleBackButton = true,
            childFactory = modalChild::factory
        )

    override fun onCloseClicked() {
        onEmit(StaffBrandSheetComponentEvent.System.Close)
    }

    override fun onClearClicked() {
        machine.send(StaffSearchBrandAction.Clear)
    }

    override fun onBrandSelected(brand: MsStaffSearchCategory.Brand.ExSelect) {
        machine.send(StaffSearchBrandAction.Select(brand))
    }

    override fun onBrandSearch(brands: List<MsStaffSearchCategory.Brand.ExSelect>) {
        // The search list goes straight to the owner and never passes through the machine.
        onEmit(StaffBrandSheetComponentEvent.Search(brands))
    }

    override fun onRetryClicked() {
        machine.send(StaffSearchBrandAction.Retry)
    }

    override fun onErrorClicked(exception: AppException) {
        scope.launch {
            push(StaffBrandSheetConfig.Modal.Error(exception))
        }
    }
}
