/*
 * Connects a brand-topics screen to its state machine. The machine's state and events are passed
 * on to the UI, and user actions are sent to the machine. Machine events are turned into outward
 * component events through onEmit. Error events stay inside this component and open an error
 * modal, which the slot builds through DefaultModalSubComponent.
 */
package com.melravel.app.ui.components.screen.brandTopics

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.melravel.brand.uiObject.MsBrandTopics
import com.melravel.app.stateMachine.feature.brand.brandTopics.BrandTopicsAction
import com.melravel.app.stateMachine.feature.brand.brandTopics.BrandTopicsEvent
import com.melravel.app.stateMachine.feature.brand.brandTopics.BrandTopicsState
import com.melravel.app.stateMachine.feature.brand.brandTopics.BrandTopicsStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

public class DefaultBrandTopicsComponent(
    context: ComponentContext,
    private val brandCode: String,
    private val onEmit: (BrandTopicsComponentEvent) -> Unit,
) : BrandTopicsComponent.Base(), ComponentContext by context {

    /**
     * The scope follows the component lifecycle, so the collector below stops when the component
     * is destroyed. SupervisorJob keeps one failed coroutine from cancelling the others.
     * Dispatchers.IO means onEmit and push calls from the collector run off the main thread.
     */
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * The machine shares this scope, so its coroutines are cancelled together with the collector.
     */
    private val machine = BrandTopicsStateMachine(scope, brandCode)

    override val state: StateFlow<BrandTopicsState> = machine.stateFlow
    override val event: Flow<BrandTopicsEvent> = machine.eventFlow

    init {
        scope.launch {
            // Each machine event leads to exactly one outcome. Navigation events become Feature
            // events for the parent, and Back becomes System.Back(false), the same as
            // onBackClicked. Error is not emitted and opens the error modal instead.
            machine.eventFlow.collect { machineEvent ->
                when (machineEvent) {
                    is BrandTopicsEvent.NavigateToContentsDetail ->
                        onEmit(BrandTopicsComponentEvent.Feature.ContentsDetail(
                            machineEvent.code,
                            machineEvent.link,
                            machineEvent.hasBody,
                        ))
                    is BrandTopicsEvent.NavigateToWeb ->
                        onEmit(BrandTopicsComponentEvent.Feature.Web(
                            machineEvent.code,
                            machineEvent.url,
                        ))
                    is BrandTopicsEvent.NavigateToNotification ->
                        onEmit(BrandTopicsComponentEvent.Feature.News)
                    is BrandTopicsEvent.NavigateToCart ->
                        onEmit(BrandTopicsComponentEvent.Feature.Cart)
                    is BrandTopicsEvent.Error ->
                        onErrorClicked(machineEvent.exception)
                    is BrandTopicsEvent.Back ->
                        onEmit(BrandTopicsComponentEvent.System.Back(false))
                }
            }
        }
    }

    // ── Modal ─────────────────────────────────────────────────────────────

    private val modalChild = DefaultModalSubComponent(
        onSignOut = { onEmit(BrandTopicsComponentEvent.System.SignOut) },
        onClose   = modalNavigation::dismiss,
    )

    /**
     * A null serializer means the open modal config is not saved for state restoration.
     * handleBackButton lets a back press dismiss the modal while it is showing.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, BrandTopicsChild.Modal>> = childSlot(
        source            = modalNavigation,
        serializer        = null,
        key               = modalSlotKey,
        handleBackButton  = true,
        childFactory      = modalChild::factory,
    )

    // ── User Actions ──────────────────────────────────────────────────────

    override fun onNewsClicked()                             { machine.send(BrandTopicsAction.ClickNotification) }
    /**
     * These actions only go to the machine. Any navigation they cause comes back as an event,
     * which the collector in init handles.
     */
    override fun onCartClicked()                             { machine.send(BrandTopicsAction.ClickCart) }
    override fun onTopicClicked(topics: MsBrandTopics)       { machine.send(BrandTopicsAction.ClickTopic(topics)) }
    override fun onRetryClicked()                            { machine.send(BrandTopicsAction.Retry) }
    override fun onRefreshClicked()                          { machine.send(BrandTopicsAction.Refresh) }
    /**
     * push runs in a launched coroutine, so the modal opens asynchronously, and not at all once
     * the scope is cancelled.
     */
    override fun onErrorClicked(exception: AppException)     { scope.launch { push(BrandTopicsConfig.Modal.Error(exception)) } }
    override fun onBackClicked()                             { onEmit(BrandTopicsComponentEvent.System.Back(false)) }
}
