/*
 * Backs the limited-contents screen. A state machine on a lifecycle-bound IO coroutine scope
 * supplies state and one-off events. UI callbacks are forwarded to the parent through onEmit.
 * Errors open as a modal in a single child slot. modalNavigation, modalSlotKey and push come from
 * the TcGuardComponent base, and DefaultModalSubComponent builds the slot's children.
 */
package com.melravel.app.ui.components.screen.limitedContents

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.stateMachine.feature.limitedContents.LimitedContentsAction
import com.melravel.app.stateMachine.feature.limitedContents.LimitedContentsStateMachine
import com.melravel.libs.contents.uiObject.TcContents
import com.melravel.libs.core.exception.AppException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class DefaultLimitedContentsComponent(
    context: ComponentContext,
    private val onEmit: (LimitedContentsComponentEvent) -> Unit,
) : LimitedContentsComponent.Base(), ComponentContext by context {

    /**
     * The SupervisorJob keeps one failed coroutine from cancelling its siblings. The scope is
     * cancelled when this component's lifecycle is destroyed, which stops both the machine and any
     * pending push.
     */
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())

    // region State

    private val machine = LimitedContentsStateMachine(scope)

    override val state = machine.stateFlow

    override val event = machine.eventFlow

    // endregion

    // region Slot

    private val modalChild = DefaultModalSubComponent(
        onSignOut = { onEmit(LimitedContentsComponentEvent.System.SignOut) },
        onClose = modalNavigation::dismiss,
    )

    /**
     * With serializer null the modal config is not saved, so an open error modal is not restored
     * after state restoration. handleBackButton lets a back press dismiss the modal before it can
     * reach the screen.
     */
    override val modalSlot = childSlot(
        source = modalNavigation,
        serializer = null,
        key = modalSlotKey,
        handleBackButton = true,
        childFactory = modalChild::factory
    )

    // endregion

    // region Display

    override fun onBackClicked() {
        onEmit(LimitedContentsComponentEvent.System.Back(false))
    }

    override fun onCartClicked() {
        onEmit(LimitedContentsComponentEvent.Feature.Cart)
    }

    override fun onItemClicked(content: TcContents.Base) {
        onEmit(LimitedContentsComponentEvent.Feature.Detail(content))
    }

    override fun onNewsClicked() {
        onEmit(LimitedContentsComponentEvent.Feature.Notifications)
    }

    // endregion

    // region State

    override fun onRetryClicked() {
        // Retry is the only action this component sends to the machine.
        machine.send(LimitedContentsAction.Retry)
    }

    // endregion

    // region Modal

    override fun onErrorClicked(exception: AppException) {
        // push is launched on the component scope, so the caller does not wait for it. The Error
        // config is built from the exception alone.
        scope.launch {
            push(
                config = LimitedContentsConfig.Modal.Error(
                    exception = exception,
                ),
            )
        }
    }

    // endregion
}
