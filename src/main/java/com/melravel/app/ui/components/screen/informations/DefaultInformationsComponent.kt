/*
 * Runs the informations screen on top of InformationsStateMachine. Data actions go to the machine
 * as InformationsAction values, and navigation intents go straight to the parent through onEmit.
 * The machine's state and event flows are exposed unchanged. Errors open a modal slot whose
 * children come from DefaultModalSubComponent, and that child's close and sign-out callbacks lead
 * back to modalNavigation and onEmit.
 */
package com.melravel.app.ui.components.screen.informations

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.stateMachine.feature.accountTop.informations.InformationsAction
import com.melravel.app.stateMachine.feature.accountTop.informations.InformationsEvent
import com.melravel.app.stateMachine.feature.accountTop.informations.InformationsState
import com.melravel.app.stateMachine.feature.accountTop.informations.InformationsStateMachine
import com.melravel.libs.contents.uiObject.TcContents
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.notification.uiObject.TcNotification
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DefaultInformationsComponent(
    context: ComponentContext,
    private val onEmit: (InformationsComponentEvent) -> Unit
) : InformationsComponent.Base(), ComponentContext by context {
    /**
     * essenty's coroutineScope ties this scope to the lifecycle, so its work is cancelled on
     * destroy. SupervisorJob stops one failing coroutine from cancelling the others.
     */
    private val scope = coroutineScope(Dispatchers.Default + SupervisorJob())

    private val machine = InformationsStateMachine(scope)

    override val state: StateFlow<InformationsState> = machine.stateFlow
    override val event: Flow<InformationsEvent> = machine.eventFlow

    /**
     * This must be declared before modalSlot, because the bound reference modalChild::factory
     * reads this property while modalSlot is initialised.
     */
    private val modalChild = DefaultModalSubComponent(
        onSignOut = { onEmit(InformationsComponentEvent.System.SignOut) },
        onClose = { modalNavigation.dismiss() }
    )

    /**
     * With a null serializer the slot config is not saved, so an open error modal is not restored
     * after recreation. handleBackButton lets back dismiss it.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, InformationsChild.Modal>> =
        childSlot(
            source = modalNavigation,
            key = modalSlotKey,
            serializer = null,
            handleBackButton = true,
            childFactory = modalChild::factory
        )

    override suspend fun onReload() {
        machine.send(InformationsAction.Update)
    }

    override fun onNewsClicked() {
        onEmit(InformationsComponentEvent.Feature.News)
    }

    override fun onCartClicked() {
        onEmit(InformationsComponentEvent.Feature.Cart)
    }

    override fun onContentsClicked(contents: TcContents.Base) {
        // The non-suspending send of Read for the item's code happens before the parent is told to
        // open the detail.
        machine.send(InformationsAction.Read(contents.code))
        onEmit(InformationsComponentEvent.Feature.Detail(contents))
    }

    override fun onBackClicked() {
        onEmit(InformationsComponentEvent.System.Back(false))
    }

    override fun onRetryClicked() {
        machine.send(InformationsAction.Retry)
    }

    override fun onRefreshClicked() {
        machine.send(InformationsAction.Refresh)
    }

    override fun onLoadClicked() {
        machine.send(InformationsAction.Load)
    }

    override fun onShowClicked(notification: TcNotification) {
        machine.send(InformationsAction.Shown(notification.code))
    }

    override fun onErrorClicked(exception: AppException) {
        // push runs inside scope.launch on Dispatchers.Default, so this click handler returns at
        // once.
        scope.launch { push(InformationsConfig.Modal.Error(exception)) }
    }

    init {
        // This fires on every resume, including the first one, so the parent is told to reset the
        // badge each time the screen comes back.
        lifecycle.subscribe(object: Lifecycle.Callbacks {
            override fun onResume() {
                onEmit(InformationsComponentEvent.ResetBadge)
            }
        })
    }
}
