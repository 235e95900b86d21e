/*
 * Builds the account page's modal children: typedFactory receives a modal config and its
 * ComponentContext, picks the matching child wrapper and fills it with a component built by one
 * private helper per modal kind. Each helper passes config values into the component and turns the
 * component's emitted events into calls on the five constructor callbacks. The class keeps no
 * state of its own beyond those callbacks, so every effect of a modal event happens in the
 * caller's lambdas. Most event paths end in onClose, but the error modal ignores any event other
 * than Close and SignOut.
 */
package com.melravel.app.ui.components.page.account

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.cvAction.requireLogin.DefaultRequireLoginModal
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModalComponent
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModalEvent
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.app.ui.components.modal.signOutConfirm.DefaultSignOutConfirmComponent
import com.melravel.app.ui.components.modal.signOutConfirm.SignOutConfirmComponent
import com.melravel.app.ui.components.modal.signOutConfirm.SignOutConfirmComponentEvent
import com.melravel.app.ui.components.modal.signedOut.DefaultSignedOutComponent
import com.melravel.app.ui.components.modal.signedOut.SignedOutComponent
import com.melravel.app.ui.components.modal.signedOut.SignedOutComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

/**
 * [DefaultModalSubComponent]는 [TcGuardModalSubComponent]를 구현하여
 * 계정 페이지의 모달 설정으로부터 모달 자식 컴포넌트를 생성하는 구현체입니다.
 */
internal class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onSignOutExecute: () -> Unit,
    private val onClose: () -> Unit,
    private val onOpenStampAfterLogin: () -> Unit,
    private val onLogin: () -> Unit,
) : TcGuardModalSubComponent<AccountPageConfig.Modal, AccountPageChild.Modal> {
    /**
     * Called with a modal config and the context for that modal instance; returns the child
     * wrapper that pairs the config's kind with a freshly built component.
     */
    override fun typedFactory(
        config: AccountPageConfig.Modal,
        context: ComponentContext,
    ): AccountPageChild.Modal {
        // The when is used as a value and has no else branch, so it must cover every Modal
        // subtype; adding a new modal config stops compilation until a branch is added here.
        return when (config) {
            is AccountPageConfig.Modal.RequireLogin -> {
                AccountPageChild.Modal.RequireLogin(
                    component = this.requireLoginModalComponent(
                        context = context,
                        config = config,
                    )
                )
            }
            is AccountPageConfig.Modal.Error -> {
                AccountPageChild.Modal.Error.Default(
                    component = this.errorComponent(
                        context = context,
                        config = config,
                    )
                )
            }
            is AccountPageConfig.Modal.SignOut.Alert -> {
                AccountPageChild.Modal.SignOut.Alert(
                    component = this.signedOutComponent(
                        componentContext = context,
                        config = config,
                    )
                )
            }
            is AccountPageConfig.Modal.SignOut.Confirm -> {
                AccountPageChild.Modal.SignOut.Confirm(
                    component = this.signOutConfirmComponent(
                        componentContext = context,
                        config = config,
                    )
                )
            }
        }
    }

    private fun requireLoginModalComponent(
        context: ComponentContext,
        config: AccountPageConfig.Modal.RequireLogin,
    ): RequireLoginModalComponent {
        return DefaultRequireLoginModal(
            context = context,
            onEmit = { event ->
                when (event) {
                    is RequireLoginModalEvent.Cancel -> {
                        this.onClose()
                    }
                    is RequireLoginModalEvent.LoginOrMemberRegistration -> {
                        // The flag is read from the config captured when the modal was created, so
                        // it reflects how the modal was opened, not any later state.
                        if (config.openStampAfterLogin) {
                            this.onOpenStampAfterLogin.invoke()
                        }
                        // Order is fixed: the stamp callback, when the flag is set, runs before
                        // onClose and onLogin, so it has run by the time login is started.
                        this.onClose.invoke()
                        this.onLogin.invoke()
                    }
                }
            }
        )
    }

    private fun errorComponent(
        context: ComponentContext,
        config: AccountPageConfig.Modal.Error,
    ): ErrorComponent {
        return DefaultErrorComponent(
            context = context,
            title = config.title,
            message = config.message,
            type = config.type,
            onEmit = { event ->
                when (event) {
                    is ErrorComponentEvent.System.Close -> {
                        this.onClose()
                    }

                    is ErrorComponentEvent.System.SignOut -> {
                        this.onSignOut()
                    }

                    else -> Unit
                }
            }
        )
    }

    private fun signedOutComponent(
        componentContext: ComponentContext,
        config: AccountPageConfig.Modal.SignOut.Alert,
    ): SignedOutComponent {
        return DefaultSignedOutComponent(
            context = componentContext,
            onEmit = { event ->
                when (event) {
                    is SignedOutComponentEvent.System.Show -> {
                        this.onSignOut()
                    }

                    else -> {
                        this.onClose()
                    }
                }
            }
        )
    }

    private fun signOutConfirmComponent(
        componentContext: ComponentContext,
        config: AccountPageConfig.Modal.SignOut.Confirm,
    ): SignOutConfirmComponent {
        return DefaultSignOutConfirmComponent(
            context = componentContext,
            onEmit = { event ->
                when (event) {
                    is SignOutConfirmComponentEvent.System.No -> { }
                    is SignOutConfirmComponentEvent.System.Yes -> {
                        this.onSignOutExecute()
                    }
                }
                this.onClose()
            }
        )
    }
}
