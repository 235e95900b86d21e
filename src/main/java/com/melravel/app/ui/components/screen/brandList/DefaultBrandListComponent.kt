/*
 * Wires the brand list screen. Back, search, cart and notification taps go straight to the owner
 * through onEmit, while favorite, retry and refresh taps become actions for BrandListStateMachine,
 * whose state and event flows are passed through unchanged. The machine runs on a scope tied to
 * this component's lifecycle. An error tap gives push an Error modal config, and modalSlot renders
 * it through DefaultModalSubComponent.
 */
package com.melravel.app.ui.components.screen.brandList

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.melravel.brand.uiObject.MsBrand
import com.melravel.app.stateMachine.feature.brandList.BrandListAction
import com.melravel.app.stateMachine.feature.brandList.BrandListEvent
import com.melravel.app.stateMachine.feature.brandList.BrandListState
import com.melravel.app.stateMachine.feature.brandList.BrandListStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DefaultBrandListComponent(
    context: ComponentContext,
    private val onEmit: (BrandListComponentEvent) -> Unit,
) : BrandListComponent.Base(), ComponentContext by context {
    /**
     * The scope is cancelled when the component's lifecycle is destroyed, and SupervisorJob keeps
     * one failed child coroutine from cancelling the others.
     */
    private val scope: CoroutineScope = coroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * The machine gets this scope, so its work ends with the component.
     */
    private val machine = BrandListStateMachine(scope)
    override val state: StateFlow<BrandListState> = machine.stateFlow
    override val event: Flow<BrandListEvent> = machine.eventFlow

    /**
     * This must be declared before modalSlot, because the bound reference modalChild::factory
     * reads it during initialization. Closing the error dialog dismisses the slot, and sign-out is
     * passed up as a System event.
     */
    private val modalChild = DefaultModalSubComponent(
        onClose = { modalNavigation.dismiss() },
        onSignOut = { onEmit(BrandListComponentEvent.System.SignOut) },
    )

    /**
     * With a null serializer the open modal is not saved for state restoration. handleBackButton
     * lets a back press dismiss an open modal.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, BrandListChild.Modal>> = childSlot(
        source = modalNavigation,
        serializer = null,
        key = modalSlotKey,
        handleBackButton = true,
        childFactory = modalChild::factory,
    )

    override fun onBackClicked() {
        onEmit(BrandListComponentEvent.System.Back(false))
    }

    override fun onSearchClicked() {
        onEmit(BrandListComponentEvent.Feature.Search)
    }

    override fun onCartClicked() {
        onEmit(BrandListComponentEvent.Feature.Cart)
    }

    override fun onNotificationClicked() {
        onEmit(BrandListComponentEvent.Feature.Notifications)
    }

    override fun onToggleFavoriteState(brand: MsBrand) {
        // Only the brand's code goes to the machine, not the whole MsBrand.
        machine.send(BrandListAction.ToggleFavoriteState(brand.code))
    }

    override fun onRetryClicked() {
        machine.send(BrandListAction.Retry)
    }

    override fun onRefreshClicked() {
        machine.send(BrandListAction.Refresh)
    }

    override fun onErrorClicked(exception: AppException) {
        // The push runs inside the component scope, so it is dropped once the component is
        // destroyed.
        scope.launch {
            push(BrandListConfig.Modal.Error(exception))
        }
    }
}
