/*
 * Wires the BrandTop screen to its state machine and to a single modal slot. UI callbacks either
 * go straight out through onEmit as feature or system events, or become actions sent to the
 * machine. The machine's state and event flows are exposed as they are. Errors open through the
 * modal slot, whose children are built by DefaultModalSubComponent. Closing a modal dismisses the
 * slot, and signing out from it is forwarded as a system event.
 */
package com.melravel.app.ui.components.screen.brandTop

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.melravel.brand.uiObject.MsBrandTop
import com.melravel.app.stateMachine.feature.brand.brandTop.BrandTopAction
import com.melravel.app.stateMachine.feature.brand.brandTop.BrandTopEvent
import com.melravel.app.stateMachine.feature.brand.brandTop.BrandTopState
import com.melravel.app.stateMachine.feature.brand.brandTop.BrandTopStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcComponent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * BrandTop 화면의 Default 구현체
 *
 * @param context Decompose 라이프사이클 관리
 * @param onEmit 외부 컴포넌트에 이벤트를 전달하기 위한 콜백
 */
public class DefaultBrandTopComponent(
    context: ComponentContext,
    private val onEmit: (BrandTopComponentEvent) -> Unit,
) : BrandTopComponent.Base(), ComponentContext by context, TcComponent {

    /**
     * Runs on the IO dispatcher. With SupervisorJob, one failed child coroutine does not cancel
     * the others. Essenty's lifecycle-bound scope is cancelled when the component is destroyed.
     */
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())
    private val machine = BrandTopStateMachine(scope)

    /**
     * Exposes the machine's flows directly, so the UI observes the same state and events the
     * machine produces.
     */
    override val state: StateFlow<BrandTopState> = machine.stateFlow
    override val event: Flow<BrandTopEvent> = machine.eventFlow

    /**
     * This must be declared before modalSlot. The bound reference modalChild::factory is evaluated
     * when childSlot runs, so a later declaration would leave it uninitialized.
     */
    private val modalChild = DefaultModalSubComponent(
        /* onSignOut = */ { onEmit(BrandTopComponentEvent.System.SignOut) },
        /* onClose = */ modalNavigation::dismiss,
    )

    /**
     * With serializer set to null, the open modal is not saved or restored with the component's
     * state. handleBackButton lets a back press dismiss the modal.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, BrandTopChild.Modal>> =
        childSlot(
            source = modalNavigation,
            serializer = null,
            key = modalSlotKey,
            handleBackButton = true,
            childFactory = modalChild::factory,
        )

    init {
        lifecycle.subscribe(
            object : Lifecycle.Callbacks {
                // Sends Update on every resume, including the first, so the data reloads each time
                // the screen returns to the foreground.
                override fun onResume() {
                    machine.send(BrandTopAction.Update)
                }
            },
        )
    }

    override fun onNewsClicked() {
        onEmit(BrandTopComponentEvent.Feature.News)
    }

    override fun onCartClicked() {
        onEmit(BrandTopComponentEvent.Feature.Cart)
    }

    override fun onBrandItemClicked(brand: MsBrandTop) {
        onEmit(BrandTopComponentEvent.Feature.Brand(brand))
    }

    /**
     * Only the index is sent; the machine stores the focus in its state.
     */
    override fun onFocusChanged(index: Int) {
        machine.send(BrandTopAction.UpdateFocusedIndex(index))
    }

    override fun onRetryClicked() {
        machine.send(BrandTopAction.Retry)
    }

    override fun onErrorClicked(exception: AppException) {
        // The modal is pushed inside the component scope, so nothing is pushed once that scope is
        // cancelled.
        scope.launch {
            push(BrandTopConfig.Modal.Error(exception))
        }
    }
}
