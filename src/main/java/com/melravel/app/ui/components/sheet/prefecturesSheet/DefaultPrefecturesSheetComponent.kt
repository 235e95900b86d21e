/*
 * Wraps a prefecture state machine in a Decompose component. UI callbacks dispatch actions to the
 * machine inside the component scope, and an init collector forwards each resolved prefecture to
 * the parent through onEmit as Selected. Close and search clicks go straight to onEmit without
 * touching the machine. Error clicks push a modal config, and the modal slot builds its children
 * with a DefaultModalSubComponent.
 */
package com.melravel.app.ui.components.sheet.prefecturesSheet

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.app.common.constants.MsArea
import com.melravel.app.stateMachine.feature.weather.prefecturesSheet.PrefecturesSheetAction
import com.melravel.app.stateMachine.feature.weather.prefecturesSheet.PrefecturesSheetEvent
import com.melravel.app.stateMachine.feature.weather.prefecturesSheet.PrefecturesSheetState
import com.melravel.app.stateMachine.feature.weather.prefecturesSheet.PrefecturesSheetStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 도도부현 선택 시트 컴포넌트 구현
 */
class DefaultPrefecturesSheetComponent(
    context: ComponentContext,
    private val selectedArea: String,
    private val selectedPrefecture: String,
    private val onEmit: (PrefecturesSheetComponentEvent) -> Unit,
) : PrefecturesSheetComponent.Base(), ComponentContext by context {

    /**
     * The scope follows the component lifecycle and is cancelled on destroy, and SupervisorJob
     * keeps one failed launch from cancelling the others.
     */
    private val scope = coroutineScope(context = Dispatchers.IO + SupervisorJob())

    private val machine = PrefecturesSheetStateMachine(
        scope,
        selectedArea,
        selectedPrefecture,
    )

    override val state: StateFlow<PrefecturesSheetState> = machine.stateFlow
    override val event: Flow<PrefecturesSheetEvent> = machine.eventFlow

    /**
     * The first callback tells the parent to sign out, and the second dismisses the modal slot.
     */
    private val modalChild = DefaultModalSubComponent(
        {
            onEmit(PrefecturesSheetComponentEvent.System.SignOut)
        },
        modalNavigation::dismiss
    )

    /**
     * With handleBackButton set, a back press closes an open modal first, and the null serializer
     * means the modal config is not saved across state restoration.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, PrefecturesSheetChild.Modal>> =
        childSlot(
            source = modalNavigation,
            serializer = null,
            key = modalSlotKey,
            handleBackButton = true,
            childFactory = modalChild::factory,
        )

    init {
        scope.launch {
            // Only PrefectureResolved reaches the parent, and Error events are dropped here.
            event.collect { event ->
                when (event) {
                    is PrefecturesSheetEvent.PrefectureResolved -> {
                        onEmit(PrefecturesSheetComponentEvent.Selected(event.prefecture))
                    }

                    is PrefecturesSheetEvent.Error -> Unit
                }
            }
        }
    }

    override fun onCloseClicked() {
        onEmit(PrefecturesSheetComponentEvent.System.Close)
    }

    override fun onClearClicked() {
        // 선택 해제 (MsArea.NONE 코드로 선택)
        scope.launch {
            // Clearing reuses the normal selection action with the MsArea.NONE code, so it passes
            // through the machine like any other pick.
            machine.dispatch(PrefecturesSheetAction.SelectPrefecture(MsArea.NONE.code))
        }
    }

    override fun onSearchClicked() {
        onEmit(PrefecturesSheetComponentEvent.Search)
    }

    override fun onPrefectureSelected(prefecture: String) {
        scope.launch {
            machine.dispatch(PrefecturesSheetAction.SelectPrefecture(prefecture))
        }
    }

    override fun onRetryClicked() {
        // Retry goes through send directly, while the select actions are dispatched from a
        // launched coroutine.
        machine.send(PrefecturesSheetAction.Retry)
    }

    override fun onErrorClicked(exception: AppException) {
        scope.launch {
            push(PrefecturesSheetConfig.Modal.Error(exception))
        }
    }
}
