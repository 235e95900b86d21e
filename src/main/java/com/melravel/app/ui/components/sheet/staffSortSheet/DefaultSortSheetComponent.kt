/*
 * Runs the staff sort sheet. User actions go to a StaffSearchSortStateMachine, whose state and
 * event flows are exposed as they are, and outcomes go to the parent through onEmit. The error
 * modal lives in a child slot driven by modalNavigation, and DefaultModalSubComponent builds its
 * children. Declaration order matters, because the init block reads the machine's flows after the
 * machine property has been set.
 */
package com.melravel.app.ui.components.sheet.staffSortSheet

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCategory
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSortKey
import com.melravel.app.stateMachine.feature.staff.staffSearchSort.StaffSearchSortAction
import com.melravel.app.stateMachine.feature.staff.staffSearchSort.StaffSearchSortEvent
import com.melravel.app.stateMachine.feature.staff.staffSearchSort.StaffSearchSortState
import com.melravel.app.stateMachine.feature.staff.staffSearchSort.StaffSearchSortStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * @param context - ComponentContext. 상위 컴포넌트가 부모(parentComponent)
 * @param initialSortKey - 시트 진입 시 적용된 정렬 기준
 * @param onEmit - 시트의 [SortSheetComponentEvent]를 외부(상위 컴포넌트)로 전달하는 콜백
 */
class DefaultSortSheetComponent(
    context: ComponentContext,
    initialSortKey: String? = MsStaffSortKey.TIME.value,
    internal val onEmit: (SortSheetComponentEvent) -> Unit
) : SortSheetComponent.Base(), ComponentContext by context {

    /**
     * 시트 전용 CoroutineScope. applicationScope 미사용.
     */
    private val scope: CoroutineScope = coroutineScope(Dispatchers.IO + SupervisorJob())


    /**
     * This is assigned only in the init block, from machine.stateFlow.
     */
    override val state: StateFlow<StaffSearchSortState>
    override val event: Flow<StaffSearchSortEvent>
    /**
     * modalNavigation::dismiss is bound here at construction, so closing the error modal empties
     * the slot and a sign-out is passed up as SignOut.
     */
    private val modalChild = DefaultModalSubComponent(
        onSignOut = { onEmit(SortSheetComponentEvent.System.SignOut) },
        onClose = modalNavigation::dismiss
    )
    /**
     * With handleBackButton set, a back press dismisses an open modal. With serializer null, the
     * open modal is not saved for state restoration.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, SortSheetChild.Modal>> = childSlot(
        key = modalSlotKey,
        source = modalNavigation,
        handleBackButton = true,
        serializer = null,
        childFactory = modalChild::factory,
    )

    /**
     * 외곽 클릭 / X 버튼 clickable
     */
    override fun onCloseClicked() {
        onEmit(SortSheetComponentEvent.System.Close)
    }

    /**
     * 정렬 기준이 변경되었을때
     */
    override fun onSortSelected(sortKey: MsStaffSearchCategory.Sort) {
        // The machine is updated first, and then the parent is told about the same key through
        // onEmit.
        machine.send(StaffSearchSortAction.Select(sortKey))
        onEmit(SortSheetComponentEvent.Selected(sortKey))
    }

    override fun onRetryClicked() {
        // Only the machine is told, and the parent receives nothing.
        machine.send(StaffSearchSortAction.Retry)
    }

    override fun onErrorClicked(exception: AppException) {
        // The push runs inside a coroutine on the sheet scope, which uses Dispatchers.IO.
        scope.launch {
            push(SortSheetConfig.Modal.Error(exception))
        }
    }

    /**
     * 시트 상태 머신
     */
    private val machine = StaffSearchSortStateMachine(
        scope = scope,
        initialSortKey = initialSortKey,
    )

    /**
     * This must stay below the machine declaration, because initializers run in textual order and
     * machine would not yet be set if this block came earlier.
     */
    init {
        this.state = machine.stateFlow
        this.event = machine.eventFlow
    }
}
