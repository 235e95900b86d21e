/*
 * Builds the modal children of the search tab's navigation guard and turns their events into the
 * callbacks the owner passes in. The untyped entry point hands off to the interface's default
 * factory, and typedFactory maps each SearchTabConfig.Modal to its SearchTabChild.Modal wrapper.
 * Error modals handle close, setting and sign-out events, while the login-required modal either
 * cancels or starts login.
 */
package com.melravel.app.ui.components.tab.search

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.cvAction.requireLogin.DefaultRequireLoginModal
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModalComponent
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModalEvent
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

/**
 * [TcGuardModalSubComponent]의 기본 구현체입니다.
 */
internal class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onSetting: (SettingType) -> Unit,
    private val onClose: () -> Unit,
    private val onSavePendingConfigAfterLogin: (SearchTabConfig.Stack) -> Unit,
    private val onLogin: () -> Unit,
) : TcGuardModalSubComponent<SearchTabConfig.Modal, SearchTabChild.Modal> {

    /**
     * Takes the untyped TcGuardConfig, adds no logic and defers to the interface's default body.
     */
    override fun factory(
        config: TcGuardConfig,
        context: ComponentContext
    ): SearchTabChild.Modal {
        return super<TcGuardModalSubComponent>.factory(config, context)
    }

    override fun typedFactory(
        config: SearchTabConfig.Modal,
        context: ComponentContext
    ): SearchTabChild.Modal {
        // This when is an expression, so it must be exhaustive: a new SearchTabConfig.Modal
        // subtype will not compile until it gets a branch here.
        return when (config) {
            is SearchTabConfig.Modal.Error -> SearchTabChild.Modal.Error(
                errorComponent(context, config)
            )
            is SearchTabConfig.Modal.RequireLogin -> SearchTabChild.Modal.RequireLogin(
                requireLoginModalComponent(context, config)
            )
        }

    }

    // region private functions
    private fun errorComponent(
        componentContext: ComponentContext,
        config: SearchTabConfig.Modal.Error
    ): ErrorComponent = DefaultErrorComponent(
        context = componentContext,
        title = config.title,
        message = config.message,
        type = config.type,
    ) { event ->
        when (event) {
            is ErrorComponentEvent.System.Close -> onClose()
            is ErrorComponentEvent.System.Setting -> {
                // The requested settings screen is opened before the modal is dismissed. SignOut
                // does not call onClose, and events that reach the else branch leave the modal
                // open.
                onSetting(event.type)
                onClose()
            }

            is ErrorComponentEvent.System.SignOut -> onSignOut()
            else -> Unit
        }
    }

    private fun requireLoginModalComponent(
        componentContext: ComponentContext,
        config: SearchTabConfig.Modal.RequireLogin,
    ): RequireLoginModalComponent = DefaultRequireLoginModal(
        context = componentContext,
        onEmit = { event ->
            when (event) {
                is RequireLoginModalEvent.Cancel -> onClose()
                is RequireLoginModalEvent.LoginOrMemberRegistration -> {
                    // destinationAfterLogin is optional. When it is null nothing is saved.
                    // Otherwise the stack config is handed over before the modal closes and login
                    // starts.
                    config.destinationAfterLogin?.let(onSavePendingConfigAfterLogin)

                    onClose()
                    onLogin()
                }
            }
        }
    )
    // endregion
}
