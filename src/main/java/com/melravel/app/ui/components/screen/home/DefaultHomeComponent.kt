/*
 * Home screen component that joins a state machine, a modal slot and a resume hook to the parent's
 * onEmit callback. Most UI callbacks become HomeComponentEvent values for the parent; only retry
 * goes to the machine. State and events come straight from the machine's flows. Every modal child
 * is built by one shared sub-component, and its close action dismisses the slot.
 */
package com.melravel.app.ui.components.screen.home

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.stateMachine.feature.home.HomeAction
import com.melravel.app.stateMachine.feature.home.HomeEvent
import com.melravel.app.stateMachine.feature.home.HomeState
import com.melravel.app.stateMachine.feature.home.HomeStateMachine
import com.melravel.libs.contents.uiObject.TcContents
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DefaultHomeComponent(
    context: ComponentContext,
    private val onEmit: (HomeComponentEvent) -> Unit,
) : HomeComponent.Base(), ComponentContext by context {
    /**
     * Essenty's coroutineScope ties this scope to the component lifecycle, so its jobs are
     * cancelled when the component is destroyed. SupervisorJob keeps one failed job from
     * cancelling the others.
     */
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())

    private val machine =
        HomeStateMachine(
            scope = scope
        )

    override val state: StateFlow<HomeState> = machine.stateFlow
    override val event: Flow<HomeEvent> = machine.eventFlow
    /**
     * Created once and used for every modal config. Sign-out is passed up to the parent, and close
     * dismisses whichever modal is open.
     */
    private val modalChild =
        DefaultModalSubComponent(
            onSignOut = { onEmit(HomeComponentEvent.System.SignOut) },
            onClose = { modalNavigation.dismiss() },
        )

    /**
     * A null serializer means the slot config is not saved, so an open modal is not restored after
     * state restoration. With handleBackButton set, back first dismisses an active modal.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, HomeChild.Modal>> =
        childSlot(
            source = modalNavigation,
            serializer = null,
            key = modalSlotKey,
            handleBackButton = true,
            childFactory = { config, childContext -> modalChild.factory(config, childContext) },
        )


    init {
        lifecycle.subscribe(
            object : Lifecycle.Callbacks {
                // Runs on every resume, not only the first, so Gacha is emitted again each time
                // the screen comes back to the foreground.
                override fun onResume() {
                    onEmit(HomeComponentEvent.Trigger.Gacha)
                }
            },
        )
    }

    override fun onBackClicked() {
        onEmit(HomeComponentEvent.System.Back(false))
    }

    override fun onCartClicked() {
        onEmit(HomeComponentEvent.Feature.Cart)
    }

    override fun onNewsClicked() {
        onEmit(HomeComponentEvent.Feature.Notifications)
    }

    override fun onSearchClicked() {
        onEmit(HomeComponentEvent.Feature.Search)
    }

    override fun onItemClicked(content: TcContents.Base) {
        onEmit(HomeComponentEvent.Feature.Detail(content))
    }

    override fun onLimitedContentsClicked() {
        onEmit(HomeComponentEvent.Feature.LimitedContents)
    }

    override fun onHideCouponTooltip() {
        onEmit(HomeComponentEvent.Feature.HideCouponTooltip)
    }

    override fun onRetryClicked() {
        // The only handler here that sends an action to the state machine instead of emitting to
        // the parent.
        machine.send(HomeAction.Retry)
    }

    override fun onErrorClicked(exception: AppException) {
        // The push runs inside the lifecycle scope, so it is dropped if the component is destroyed
        // before it starts.
        scope.launch { push(HomeConfig.Modal.Error(exception)) }
    }
}
