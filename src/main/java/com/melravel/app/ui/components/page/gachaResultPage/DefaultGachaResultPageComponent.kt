/*
 * Drives the gacha result page through a GachaResultPageStateMachine: UI callbacks become actions
 * sent to the machine, and its state and one-shot event flows are exposed as they are. Back, link
 * and sign-out outcomes go to the parent through onEmit. Error and date-filter modals are pushed
 * into a child slot built by DefaultModalSubComponent, which reads the current filter from state
 * and sends a new one back as an UpdateFilter action.
 */
package com.melravel.app.ui.components.page.gachaResultPage

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.melravel.gacha.uiObject.MsDate
import com.melravel.app.stateMachine.feature.gacha.info.gachaResult.GachaResultPageAction
import com.melravel.app.stateMachine.feature.gacha.info.gachaResult.GachaResultPageEvent
import com.melravel.app.stateMachine.feature.gacha.info.gachaResult.GachaResultPageState
import com.melravel.app.stateMachine.feature.gacha.info.gachaResult.GachaResultPageStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class DefaultGachaResultPageComponent(
    context: ComponentContext,
    private val onEmit: (GachaResultPageComponentEvent) -> Unit,
) : GachaResultPageComponent.Base(),
    ComponentContext by context {

    /**
     * Essenty ties this scope to the component lifecycle, so its work is cancelled when the
     * component is destroyed. SupervisorJob keeps one failed launch from cancelling the others.
     */
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())

    // 상태머신 생성
    private val machine: GachaResultPageStateMachine = GachaResultPageStateMachine(scope)

    /** 화면 상태 */
    override val state: StateFlow<GachaResultPageState> = machine.stateFlow

    /** 일회성 이벤트 */
    override val event: Flow<GachaResultPageEvent> = machine.eventFlow

    // region 자식 컴포넌트
    private val modalChild = DefaultModalSubComponent(
        onSignOut = { onEmit(GachaResultPageComponentEvent.System.SignOut) },
        onClose = { modalNavigation.dismiss() },
        getSelectedYearMonth = ::getSelectedYearMonth,
        onSelectYearMonth = ::onDateFilterSelected,
    )

    /**
     * Must stay declared after modalChild, because the bound reference modalChild::factory is
     * taken during construction. A null serializer means an open modal is not saved and restored
     * with state. Back presses close the modal first.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, GachaResultPageChild.Modal>> = childSlot(
        source = modalNavigation,
        serializer = null,
        key = modalSlotKey,
        handleBackButton = true,
        childFactory = modalChild::factory,
    )

    init {
        lifecycle.subscribe(
            object : Lifecycle.Callbacks {
                // Sends a Refresh on every resume, including the first one, so data reloads
                // whenever the page comes back.
                override fun onResume() {
                    machine.send(GachaResultPageAction.Refresh)
                }
            },
        )
    }

    // endregion 자식 컴포넌트

    // region 자신의 이벤트 핸들링
    override fun onLinkClicked(type: TcLinkType) {
        onEmit(
            GachaResultPageComponentEvent.System.Link(type),
        )
    }

    override fun onRetryClicked() {
        machine.send(GachaResultPageAction.Retry)
    }

    override fun onRefreshClicked() {
        machine.send(GachaResultPageAction.Refresh)
    }

    override fun onErrorClicked(exception: AppException) {
        // 에러 모달 생성
        scope.launch {
            push(
                config = GachaResultPageConfig.Modal.Error(
                    exception = exception,
                ),
            )
        }
    }

    override fun onOpenDateFilterModal() {
        scope.launch {
            push(config = GachaResultPageConfig.Modal.DateFilter())
        }
    }

    override fun onBackClicked() {
        // Reports a plain back and does not ask the previous page to reload.
        onEmit(
            GachaResultPageComponentEvent.System.Back(shouldReload = false),
        )
    }
    // endregion 자신의 이벤트 핸들링

    // region 이벤트 구독
    private fun onDateFilterSelected(selectedYearMonth: MsDate?) {
        // A null selection sends null for both fields, which clears the filter. Picking year Y and
        // month M sends year = Y and month = M.
        machine.send(
            GachaResultPageAction.UpdateFilter(
                year = selectedYearMonth?.year,
                month = selectedYearMonth?.month,
            ),
        )
    }
    // endregion 이벤트 구독

    // region 헬퍼 메서드
    private fun getSelectedYearMonth(): MsDate? {
        // Returns null unless the state is Stable and both year and month are set, so a filter
        // with only a year returns null.
        val stable = state.value as? GachaResultPageState.Stable ?: return null
        val year = stable.filterYear ?: return null
        val month = stable.filterMonth ?: return null

        return MsDate(year = year, month = month)
    }
    // endregion 헬퍼 메서드
}
