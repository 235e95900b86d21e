/*
 * Connects a menu state machine to Decompose modal navigation. UI callbacks either forward a
 * MenuComponentEvent to the parent through onEmit, or launch a push of a MenuConfig.Modal. The
 * modal slot turns these pushes into children through DefaultModalSubComponent's factory. The
 * machine and the pushes share one coroutine scope, and state and event simply expose the
 * machine's flows.
 */
package com.melravel.app.ui.components.drawer.menu

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.stateMachine._archive.menu.MenuAction
import com.melravel.app.stateMachine._archive.menu.MenuStateMachine
import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * [DefaultMenuComponent]는 패널 컴포넌트의 기본 구현체입니다.
 */
class DefaultMenuComponent(
    context: ComponentContext,
    private val onEmit: (MenuComponentEvent) -> Unit,
) :
    MenuComponent.Base(),
    ComponentContext by context {
    /**
     * The essenty coroutineScope is cancelled when this component's lifecycle is destroyed, and
     * SupervisorJob keeps one failed launch from cancelling the others.
     */
    private val scope = coroutineScope(context = Dispatchers.IO + SupervisorJob())

    /**
     * The machine is given the same scope, so its work stops together with the component.
     */
    private val machine = MenuStateMachine(scope = scope)

    override val state = machine.stateFlow

    override val event = machine.eventFlow

    /**
     * Modal callbacks split into three paths: link and signed-out go to the parent, sign-out is
     * sent to the machine as an action, and close dismisses the current modal.
     */
    private val modalChild = DefaultModalSubComponent(
        onLink = { type ->
            onEmit(MenuComponentEvent.System.Link(type = type))
        },
        onSignedOut = {
            onEmit(MenuComponentEvent.System.SignOut)
        },
        onSignOut = {
            machine.send(action = MenuAction.SignOut)
        },
        onClose = modalNavigation::dismiss,
    )

    /**
     * With serializer set to null, the open modal is not saved for state restoration, and back
     * presses dismiss it.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, MenuChild.Modal>> =
        childSlot(
            source = modalNavigation,
            serializer = null,
            key = modalSlotKey,
            handleBackButton = true,
            childFactory = modalChild::factory,
        )

    override fun onCloseClicked() {
        onEmit(MenuComponentEvent.System.Close)
    }

    override fun onLinkClicked(type: TcLinkType) {
        onEmit(MenuComponentEvent.System.Link(type))
    }

    override fun onSettingClicked(type: SettingType) {
        onEmit(MenuComponentEvent.System.Setting(type))
    }

    override fun onErrorClicked(exception: AppException) {
        // Shows the error modal for the given exception.
        scope.launch {
            push(config = MenuConfig.Modal.Error(exception = exception))
        }
    }

    override fun onSignOutConfirmClicked() {
        scope.launch {
            push(config = MenuConfig.Modal.SignOut.Confirm())
        }
    }

    override fun onGuestSignOutConfirmClicked() {
        scope.launch {
            push(config = MenuConfig.Modal.SignOut.GuestConfirm())
        }
    }

    override fun onSignedOut() {
        scope.launch {
            push(config = MenuConfig.Modal.SignOut.Alert())
        }
    }

    /**
     * Reported to the machine rather than the parent, so the machine decides the next sign-out
     * step.
     */
    override fun onSignOutWebViewCompleted() {
        machine.send(MenuAction.SignOutWebViewCompleted)
    }
}
