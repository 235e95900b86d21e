/*
 * Hosts the about-gacha page. User actions go to a state machine whose state and event flows are
 * exposed as they are, while navigation requests go up to the parent through onEmit. Errors open a
 * modal in a single slot, and DefaultModalSubComponent builds that modal's child.
 */
package com.melravel.app.ui.components.page.aboutGachaPage

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.stateMachine.feature.gacha.info.aboutGacha.AboutGachaPageAction
import com.melravel.app.stateMachine.feature.gacha.info.aboutGacha.AboutGachaPageEvent
import com.melravel.app.stateMachine.feature.gacha.info.aboutGacha.AboutGachaPageState
import com.melravel.app.stateMachine.feature.gacha.info.aboutGacha.AboutGachaPageStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.gacha.info.uiObject.TcGacha
import com.melravel.libs.notification.dto.TcNotificationTypeDto
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class DefaultAboutGachaPageComponent(
    context: ComponentContext,
    private val onEmit: (AboutGachaPageComponentEvent) -> Unit
) : AboutGachaPageComponent.Base(), ComponentContext by context {

    /**
     * The scope is tied to this component's lifecycle, so machine work and modal launches stop
     * when the component is destroyed. SupervisorJob keeps one failed child from cancelling the
     * others.
     */
    private val scope: CoroutineScope = coroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * The machine starts from the None notification code and is driven only by the send calls in
     * the handlers below.
     */
    private val machine: AboutGachaPageStateMachine = AboutGachaPageStateMachine(
        scope = scope,
        initialCode = TcNotificationTypeDto.None.code
    )

    override val state: StateFlow<AboutGachaPageState> = machine.stateFlow
    override val event: Flow<AboutGachaPageEvent> = machine.eventFlow

    /**
     * A sign-out from the error modal goes up to the parent, while a close only dismisses this
     * page's slot.
     */
    private val modalChild: DefaultModalSubComponent = DefaultModalSubComponent(
        onSignOut = { onEmit.invoke(AboutGachaPageComponentEvent.System.SignOut) },
        onClose = modalNavigation::dismiss
    )
    /**
     * The slot shows at most one modal. With a null serializer, the open modal is not saved with
     * the component state, and back presses dismiss it first.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, AboutGachaPageChild.Modal>> =
        childSlot(
            source = modalNavigation,
            serializer = null,
            key = modalSlotKey,
            handleBackButton = true,
            childFactory = modalChild::factory
        )

    override fun onLinkClicked(type: TcLinkType) {
        onEmit.invoke(AboutGachaPageComponentEvent.System.Link(type))
    }

    override fun onDetailClicked(gacha: TcGacha) {
        // Read reaches the machine before the parent is told to open the detail.
        machine.send(action = AboutGachaPageAction.Read)
        onEmit.invoke(AboutGachaPageComponentEvent.Feature.Detail(gacha))
    }

    override fun onRetryClicked() {
        machine.send(action = AboutGachaPageAction.Retry)
    }

    override fun onRefreshClicked() {
        machine.send(action = AboutGachaPageAction.Refresh)
    }

    override fun onLoadMore() {
        machine.send(action = AboutGachaPageAction.Load)
    }

    override suspend fun onReload() {
        machine.send(action = AboutGachaPageAction.Reload)
    }

    override fun onShowClicked(gacha: TcGacha) {
        machine.send(action = AboutGachaPageAction.Shown)
    }

    override fun onErrorClicked(exception: AppException) {
        // The modal is pushed from the component scope. The exception travels in the config, and
        // the modal factory reads its title, message and type from that config.
        scope.launch {
            push(config = AboutGachaPageConfig.Modal.Error(exception = exception))
        }
    }

    override fun onBackClicked() {
        // A plain back never asks the parent to reload.
        onEmit.invoke(AboutGachaPageComponentEvent.System.Back(shouldReload = false))
    }
}
