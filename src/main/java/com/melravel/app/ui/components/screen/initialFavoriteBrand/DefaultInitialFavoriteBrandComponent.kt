/*
 * Backs the initial favourite brand screen. Register, retry, refresh and toggle clicks become
 * actions sent to an InitialFavoriteBrandsStateMachine, whose state and event flows are passed
 * through unchanged. The next button and sign-out skip the machine and go to the parent through
 * onEmit. Error clicks open a modal in a child slot driven by modalNavigation, and that modal can
 * close itself or ask for sign-out.
 */
package com.melravel.app.ui.components.screen.initialFavoriteBrand

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.melravel.brand.uiObject.MsBrand
import com.melravel.app.stateMachine.feature.initialFavoriteBrands.InitialFavoriteBrandsAction
import com.melravel.app.stateMachine.feature.initialFavoriteBrands.InitialFavoriteBrandsEvent
import com.melravel.app.stateMachine.feature.initialFavoriteBrands.InitialFavoriteBrandsState
import com.melravel.app.stateMachine.feature.initialFavoriteBrands.InitialFavoriteBrandsStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DefaultInitialFavoriteBrandComponent(componentContext: ComponentContext, private val onEmit: (InitialFavoriteBrandComponentEvent) -> Unit, ) : InitialFavoriteBrandComponent.Base(), ComponentContext by componentContext {
	/**
	 * SupervisorJob stops one failed coroutine from cancelling the others, and the essenty
	 * coroutineScope is cancelled when this component's lifecycle is destroyed, which also stops
	 * the machine.
	 */
	private val scope: CoroutineScope = this.coroutineScope(Dispatchers.IO + SupervisorJob())
	
	private val machine = InitialFavoriteBrandsStateMachine(scope)
	
	override val state: StateFlow<InitialFavoriteBrandsState> = machine.stateFlow
	
	override val event: Flow<InitialFavoriteBrandsEvent> = machine.eventFlow
	
	
	override fun onRegisterClicked() {
		machine.send(InitialFavoriteBrandsAction.Complete)
	}
	
	/**
	 * Moving on is reported straight to the parent, not sent through the state machine.
	 */
	override fun onNextClicked() {
		onEmit(InitialFavoriteBrandComponentEvent.System.Next)
	}
	
	override fun onRetryClicked() {
		machine.send(InitialFavoriteBrandsAction.Retry)
	}
	
	override fun onRefreshClicked() {
		machine.send(InitialFavoriteBrandsAction.Refresh)
	}
	
	/**
	 * Only the brand's code is sent, so the machine tells brands apart by code.
	 */
	override fun onToggleFavoriteState(brand: MsBrand) {
		machine.send(InitialFavoriteBrandsAction.ToggleFavoriteState(brand.code))
	}
	
	private val modalChild = ModalChild(onSignOut = {
		onEmit(InitialFavoriteBrandComponentEvent.Authorization.SignOut)
	}, onClose = modalNavigation::dismiss)
	
	/**
	 * With serializer set to null, the open modal is not saved with the component's state;
	 * handleBackButton lets a back press dismiss it.
	 */
	override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, InitialFavoriteBrandChild.Modal>> = childSlot(source = modalNavigation, key = "InitialFavoriteBrandModal", serializer = null, handleBackButton = true, childFactory = modalChild::factory)
	
	override fun onErrorClicked(exception: AppException) {
		scope.launch {
			push(config = modalChild.error(exception))
		}
	}
}
