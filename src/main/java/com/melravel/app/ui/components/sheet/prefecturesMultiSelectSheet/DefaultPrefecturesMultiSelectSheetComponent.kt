/*
 * Drives the prefecture multi-select sheet. A state machine is built from the brand codes and the
 * already selected prefecture codes, and its state and event flows are exposed unchanged. Retry
 * goes back to the machine, while close, clear, apply and sign-out are passed to the parent
 * through onEmit. Errors appear in a modal slot: onErrorClicked pushes an Error config, and
 * modalChild builds the error component for it.
 */
package com.melravel.app.ui.components.sheet.prefecturesMultiSelectSheet

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.melravel.shop.uiObject.MsPrefecture
import com.melravel.app.stateMachine.feature.shop.prefecturesMultiSelectSheet.PrefecturesMultiSelectSheetAction
import com.melravel.app.stateMachine.feature.shop.prefecturesMultiSelectSheet.PrefecturesMultiSelectSheetEvent
import com.melravel.app.stateMachine.feature.shop.prefecturesMultiSelectSheet.PrefecturesMultiSelectSheetState
import com.melravel.app.stateMachine.feature.shop.prefecturesMultiSelectSheet.PrefecturesMultiSelectSheetStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * [PrefecturesMultiSelectSheetComponent] 의 기본 구현체입니다.
 */
public class DefaultPrefecturesMultiSelectSheetComponent(
	context: ComponentContext,
	private val brandCodes: Set<String>,
	private val selectedPrefectureCodes: Set<String>,
	private val onEmit: (PrefecturesMultiSelectSheetComponentEvent) -> Unit,
) : PrefecturesMultiSelectSheetComponent.Base(), ComponentContext by context {

	/**
	 * The scope is tied to this component's lifecycle, so it is cancelled on destroy.
	 * SupervisorJob keeps one failed coroutine from cancelling the machine's other work on the
	 * same scope.
	 */
	private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())

	private val machine = PrefecturesMultiSelectSheetStateMachine(scope, brandCodes, selectedPrefectureCodes)

	override val state: StateFlow<PrefecturesMultiSelectSheetState> = machine.stateFlow

	override val event: Flow<PrefecturesMultiSelectSheetEvent> = machine.eventFlow

	/**
	 * Sign-out from the error modal reaches the parent. Close only dismisses the modal slot and
	 * does not notify the parent.
	 */
	private val modalChild = DefaultModalSubComponent(
		onSignOut = {
			onEmit(PrefecturesMultiSelectSheetComponentEvent.System.SignOut)
		},
		onClose = modalNavigation::dismiss,
	)

	/**
	 * With serializer = null, the open modal is not saved or restored with component state.
	 * handleBackButton = true makes a back press dismiss an open modal.
	 */
	override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, PrefecturesMultiSelectSheetChild.Modal>> = childSlot(
		source = modalNavigation,
		serializer = null,
		key = modalSlotKey,
		handleBackButton = true,
		childFactory = modalChild::factory,
	)

	override fun onCloseClicked() {
		onEmit(PrefecturesMultiSelectSheetComponentEvent.System.Close)
	}

	override fun onClearClicked() {
		onEmit(PrefecturesMultiSelectSheetComponentEvent.Clear)
	}

	override fun onApplyClicked(selectedPrefectures: List<MsPrefecture>) {
		onEmit(PrefecturesMultiSelectSheetComponentEvent.Apply(selectedPrefectures))
	}

	override fun onRetryClicked() {
		machine.send(PrefecturesMultiSelectSheetAction.Retry)
	}

	/**
	 * Each click builds a new Error config from the exception and calls push on the IO-dispatched
	 * scope.
	 */
	override fun onErrorClicked(exception: AppException) {
		scope.launch {
			val config = PrefecturesMultiSelectSheetConfig.Modal.Error(exception)

			push(config)
		}
	}
}
