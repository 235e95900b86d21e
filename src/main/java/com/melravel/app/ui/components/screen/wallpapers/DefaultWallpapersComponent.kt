/*
 * Connects the wallpapers screen to its state machine and to its parent. Retry, refresh, load and
 * read actions go to the state machine, navigation requests go out through onEmit, and state and
 * events are exposed as flows. An error modal lives in a child slot driven by modalNavigation. The
 * slot's children come from a nested factory that turns the error dialog's close into dismissing
 * the slot and its sign-out into a SignOut event for the parent.
 */
package com.melravel.app.ui.components.screen.wallpapers

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.stateMachine.feature.accountTop.wallpapers.WallpapersAction
import com.melravel.app.stateMachine.feature.accountTop.wallpapers.WallpapersEvent
import com.melravel.app.stateMachine.feature.accountTop.wallpapers.WallpapersState
import com.melravel.app.stateMachine.feature.accountTop.wallpapers.WallpapersStateMachine
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.contents.uiObject.TcContents
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class DefaultWallpapersComponent(
    context: ComponentContext,
    private val onEmit: (WallpapersEvent) -> Unit,
) : WallpapersComponent.Base(), ComponentContext by context {
    /**
     * Scope bound to this component's lifecycle; SupervisorJob stops one failing child coroutine
     * from cancelling the others, and work runs on Dispatchers.Default.
     */
    private val scope   = coroutineScope(Dispatchers.Default + SupervisorJob())
    private val machine = WallpapersStateMachine(scope)

    override val state: StateFlow<WallpapersState> = machine.stateFlow
    override val event: Flow<WallpapersEvent> = machine.eventFlow
    /**
     * Declared before modalSlot, which takes a reference to its factory while initialising.
     */
    private val modalChild = DefaultModalSubComponent(
        onSignOut = { this.onEmit(WallpapersEvent.System.SignOut) },
        onClose = modalNavigation::dismiss,
    )
    /**
     * handleBackButton lets the back button dismiss an open modal; a null serializer means the
     * slot's configuration is not saved for state restoration.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, WallpapersChild.Modal>> =
        this.childSlot(
            source             = modalNavigation,
            serializer         = null,
            key                = modalSlotKey,
            handleBackButton   = true,
            childFactory       = modalChild::factory,
        )

    override fun onNewsClicked() {
        onEmit(WallpapersEvent.Stack.Notifications)
    }

    override fun onCartClicked() {
        onEmit(WallpapersEvent.Stack.Cart)
    }

    override fun onBackClicked() {
        onEmit(WallpapersEvent.System.Back(false))
    }

    override fun onRetryClicked() {
        machine.send(WallpapersAction.Retry)
    }

    override fun onRefreshClicked() {
        machine.send(WallpapersAction.Refresh)
    }

    override fun onLoadClicked() {
        machine.send(WallpapersAction.Load)
    }

    /**
     * Marks the item as read in the state machine before asking the parent to open its detail
     * screen.
     */
    override fun onContentsClicked(contents: TcContents.Base) {
        machine.send(WallpapersAction.Read(contents.code))
        onEmit(WallpapersEvent.Stack.Detail(contents))
    }

    override fun onErrorClicked(exception: AppException) {
    }

    /** [WallpapersConfig.Modal] のハンドリング。 */
    private class DefaultModalSubComponent(
        private val onSignOut: () -> Unit,
        private val onClose: () -> Unit,
    ) : TcGuardModalSubComponent<WallpapersConfig.Modal, WallpapersChild.Modal> {
        /**
         * Maps each modal config to its child component; the when has no else branch, so any new
         * modal config subtype must add a branch here to compile.
         */
        override fun typedFactory(
            config: WallpapersConfig.Modal,
            context: ComponentContext,
        ): WallpapersChild.Modal = when (config) {
            is WallpapersConfig.Modal.Error -> WallpapersChild.Modal.Error(errorComponent(context, config))
        }

        /** [WallpapersConfig.Modal.Error] のコンポーネントを生成。 */
        private fun errorComponent(
            context: ComponentContext,
            config: WallpapersConfig.Modal.Error,
        ): ErrorComponent = DefaultErrorComponent(context, config.title, config.message, config.type) { event ->
            when (event) {
                is ErrorComponentEvent.System.Close    -> onClose()
                is ErrorComponentEvent.System.SignOut  -> onSignOut()
            }
        }
    }
}
