/*
 * Builds the sign-in screen in its default mode by connecting UI callbacks to a
 * DefaultModeSignInStateMachine and to the parent through onEmit. State and one-off events come
 * straight from the machine's flows. Modals are shown by pushing SignInConfig.Modal configs, and
 * the modalSlot turns them into children through modalChild's factory. Work launched here and
 * inside the machine shares one lifecycle-bound scope.
 */
package com.melravel.app.ui.components.screen.signIn

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.stateMachine.authorization.defaultModeSignIn.DefaultModeSignInAction
import com.melravel.app.stateMachine.authorization.defaultModeSignIn.DefaultModeSignInEvent
import com.melravel.app.stateMachine.authorization.defaultModeSignIn.DefaultModeSignInState
import com.melravel.app.stateMachine.authorization.defaultModeSignIn.DefaultModeSignInStateMachine
import com.melravel.app.ui.components.guards.AuthorizationGuard
import com.melravel.app.ui.components.screen.ssoAuth.helper.SsoAuthParams
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class DefaultSignInComponent(
    componentContext: ComponentContext,
    private val ssoAuthParams: SsoAuthParams? = null,
    private val showSignedOut: Boolean = false,
    private val onEmit: (event: SignInComponentEvent) -> Unit,
) : SignInComponent.Base(),
    ComponentContext by componentContext {

    /**
     * Essenty's coroutineScope is cancelled when this component's lifecycle is destroyed. The
     * SupervisorJob keeps one failed launch, such as a push, from cancelling the others.
     */
    private val scope = coroutineScope(Dispatchers.IO +
                                       SupervisorJob())

    /**
     * The machine gets this same scope, so its work ends with the component. The optional SSO
     * params are passed through unchanged.
     */
    private val machine =
        DefaultModeSignInStateMachine(scope, ssoAuthParams)

    /**
     * Properties initialize in declaration order, so this block runs before modalChild and
     * modalSlot exist. Launching on the IO dispatcher keeps the push from running inline during
     * construction.
     */
    init {
        if (showSignedOut) {
            scope.launch {
                // 초기 진입 시 모달 띄움
                push(SignInConfig.Modal.SignedOut())
            }
        }
    }

    override val state: StateFlow<DefaultModeSignInState> = machine.stateFlow
    override val event: Flow<DefaultModeSignInEvent> = machine.eventFlow

    /**
     * Its factory builds the children for modalSlot. Close dismisses the slot, guest sign-in is
     * routed to the machine like onSignInGuestClicked, and Next is reported to the parent.
     */
    private val modalChild: DefaultModalSubComponent =
        DefaultModalSubComponent(
            onClose = { modalNavigation.dismiss() },
            onGuestSignIn = { machine.send(DefaultModeSignInAction.GuestSignIn) },
            onNext = { onEmit(SignInComponentEvent.System.Next) },
        )

    /**
     * A null serializer means the open modal's config is not saved for state restoration. With
     * handleBackButton set, a back press dismisses the open modal first.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, SignInChild.Modal>> =
        childSlot(source = modalNavigation,
                  serializer = null,
                  key = modalSlotKey,
                  handleBackButton = true,
                  childFactory = modalChild::factory)

    override fun onSignInMemberClicked(mailAddress: String, password: String) {
        machine.send(DefaultModeSignInAction.MemberSignIn)
    }

    override fun onPasswordUpdateClicked() {
        onEmit(SignInComponentEvent.System.PasswordUpdate)
    }

    override fun onSignUpClicked() {
        // Default 에서는 사용하지 않음
    }

    override fun onSignInClicked() {
        onEmit(SignInComponentEvent.System.SignIn)
    }

    override fun onSsoAuthCompleted(userCode: String, authenticationKey: String) {
        machine.send(DefaultModeSignInAction.SsoAuth(userCode, authenticationKey))
    }

    /**
     * The exception is carried inside the config, so the error modal can display this specific
     * failure.
     */
    override fun onErrorClicked(exception: AppException) {
        scope.launch {
            push(SignInConfig.Modal.Error(exception))
        }
    }

    override fun onSignInGuestClicked() {
        machine.send(DefaultModeSignInAction.GuestSignIn)
    }

    /**
     * If the member check fails, no success modal is shown and the parent is told to move on
     * immediately. Otherwise the SignInSuccess modal is pushed, and its onNext path emits Next
     * later.
     */
    override fun onSignInSuccessClicked() {
        scope.launch {
            // 회원 인증 확인
            if (AuthorizationGuard.checkMember().not()) {
                onEmit(SignInComponentEvent.System.Next)
            } else {
                push(SignInConfig.Modal.SignInSuccess())
            }
        }
    }
}
