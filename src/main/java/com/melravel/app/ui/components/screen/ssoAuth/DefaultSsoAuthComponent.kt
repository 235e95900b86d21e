/*
 * Backs an SSO sign-in or sign-up screen. Back and completion callbacks go straight to the parent
 * through onEmit, while the other callbacks are sent as actions to SsoAuthStateMachine on a
 * lifecycle-bound scope, whose state and event flows the screen observes. Error details open as a
 * modal in a child slot driven by modalNavigation.
 */
package com.melravel.app.ui.components.screen.ssoAuth

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.stateMachine.ssoAuth.SsoAuthAction
import com.melravel.app.stateMachine.ssoAuth.SsoAuthState
import com.melravel.app.stateMachine.ssoAuth.SsoAuthStateMachine
import com.melravel.app.ui.components.app.root.RootConfig
import com.melravel.app.util.web.MsUrls
import com.melravel.libs.core.exception.AppException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class DefaultSsoAuthComponent(
    context: ComponentContext,
    authType: RootConfig.Stack.SsoAuthType,
    overrideUrl: String? = null,
    shouldAppendReference: Boolean = true,
    private val onEmit: (SsoAuthComponentEvent) -> Unit
) : SsoAuthComponent.Base(), ComponentContext by context {

    /**
     * The scope is cancelled with the component's lifecycle, and SupervisorJob keeps one failed
     * launch from cancelling the others.
     */
    private val scope = context.coroutineScope(
        context = Dispatchers.IO + SupervisorJob()
    )

    /**
     * A non-null overrideUrl wins; otherwise the auth type picks the sign-in or sign-up URL.
     */
    override val currentUrl = overrideUrl ?: when (authType) {
        RootConfig.Stack.SsoAuthType.SIGN_IN -> MsUrls.Auth.SignIn.url
        RootConfig.Stack.SsoAuthType.SIGN_UP -> MsUrls.Auth.SignUp.url
    }

    /**
     * This is declared after currentUrl because Kotlin initialises properties in order and the
     * machine needs the resolved URL.
     */
    private val stateMachine = SsoAuthStateMachine(
        scope = scope,
        baseUrl = currentUrl,
        shouldAppendReference = shouldAppendReference
    )

    override val state: StateFlow<SsoAuthState> = stateMachine.stateFlow

    override val event = stateMachine.eventFlow

    /**
     * Closing the modal dismisses the slot entry through modalNavigation.
     */
    private val modalChild = DefaultModalSubComponent(
        onClose = modalNavigation::dismiss
    )

    /**
     * A null serializer keeps the modal config out of saved state, and the slot handles back
     * presses while a modal is open.
     */
    override val modalSlot = childSlot(
        source = modalNavigation,
        serializer = null,
        key = modalSlotKey,
        handleBackButton = true,
        childFactory = { config, childContext ->
            @Suppress("UNCHECKED_CAST")
            modalChild.factory(config, childContext) as SsoAuthChild.Modal
        }
    )

    /**
     * Navigation-level events bypass the state machine and go synchronously to the parent.
     */
    override fun onBackClicked() {
        onEmit(SsoAuthComponentEvent.System.Back)
    }

    override fun onRetryClicked() {
        // Each action is sent in its own coroutine on the IO scope, so the callback returns
        // without waiting.
        scope.launch {
            stateMachine.send(SsoAuthAction.Retry)
        }
    }

    override fun onDeepLink(url: String) {
        scope.launch {
            stateMachine.send(SsoAuthAction.ProcessDeepLink(url))
        }
    }

    override fun onAuthCompleted() {
        onEmit(SsoAuthComponentEvent.System.AuthenticationCompleted)
    }

    override fun onRegistrationCompleted() {
        onEmit(SsoAuthComponentEvent.System.RegistrationCompleted)
    }

    override fun onSaveUserLogin(data: String?) {
        scope.launch {
            stateMachine.send(SsoAuthAction.SaveUserLogin(data))
        }
    }

    override fun onCookieCleared() {
        scope.launch {
            stateMachine.send(SsoAuthAction.CookieCleared)
        }
    }

    override fun onCookieClearFailed() {
        scope.launch {
            stateMachine.send(SsoAuthAction.CookieClearFailed)
        }
    }

    override fun onErrorClicked(exception: AppException) {
        scope.launch {
            push(SsoAuthConfig.Modal.Error(exception))
        }
    }
}
