/*
 * Builds the sign-in screen's modal children from their configs and maps each modal's events onto
 * three callbacks supplied by the owner. typedFactory matches each SignInConfig.Modal case to a
 * child that wraps a new component created with the given ComponentContext. The private builders
 * attach the event lambdas. Most close paths end in onClose, the guest confirmation's Yes calls
 * onGuestSignIn, and both sign-in success events call onNext, which defaults to doing nothing.
 */
package com.melravel.app.ui.components.screen.signIn

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.app.ui.components.modal.guestWarningConfirm.DefaultGuestWarningConfirmComponent
import com.melravel.app.ui.components.modal.guestWarningConfirm.GuestWarningConfirmComponent
import com.melravel.app.ui.components.modal.guestWarningConfirm.GuestWarningConfirmComponentEvent
import com.melravel.app.ui.components.modal.signInSuccess.DefaultSignInSuccessComponent
import com.melravel.app.ui.components.modal.signInSuccess.SignInSuccessComponent
import com.melravel.app.ui.components.modal.signInSuccess.SignInSuccessComponentEvent
import com.melravel.app.ui.components.modal.signedOut.DefaultSignedOutComponent
import com.melravel.app.ui.components.modal.signedOut.SignedOutComponent
import com.melravel.app.ui.components.modal.signedOut.SignedOutComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

/**
 * onNext defaults to an empty lambda, so a caller that omits it gets a success modal whose Close
 * and OK events have no effect.
 */
internal class DefaultModalSubComponent(
    private val onClose: () -> Unit,
    private val onGuestSignIn: () -> Unit,
    private val onNext: () -> Unit = {},
) : TcGuardModalSubComponent<SignInConfig.Modal, SignInChild.Modal> {

    // This when is used as an expression with no else branch, so it must cover every
    // SignInConfig.Modal case. Only the Error case passes its config onward; the others need just
    // the context.
    override fun typedFactory(config: SignInConfig.Modal, context: ComponentContext): SignInChild.Modal =
        when (config) {
            is SignInConfig.Modal.Error -> SignInChild.Modal.Error(errorComponent(context, config))
            is SignInConfig.Modal.GuestWarningConfirm -> SignInChild.Modal.GuestWarningConfirm(
                guestWarningConfirmComponent(context)
            )

            is SignInConfig.Modal.SignInSuccess -> SignInChild.Modal.SignInSuccess(signInSuccessComponent(context))
            is SignInConfig.Modal.SignedOut -> SignInChild.Modal.SignedOut(signedOutComponent(context))
        }

    // Copies title, message and type from the config. Only the Close event reaches onClose, and
    // every other error event is ignored.
    private fun errorComponent(
        context: ComponentContext, config: SignInConfig.Modal.Error
    ): ErrorComponent = DefaultErrorComponent(
        context = context,
        title = config.title,
        message = config.message,
        type = config.type
    ) { event ->
        when (event) {
            is ErrorComponentEvent.System.Close -> onClose()
            else -> Unit
        }
    }

    private fun guestWarningConfirmComponent(context: ComponentContext): GuestWarningConfirmComponent =
        DefaultGuestWarningConfirmComponent(context) { event ->
            when (event) {
                is GuestWarningConfirmComponentEvent.System.Close -> onClose()
                is GuestWarningConfirmComponentEvent.System.Yes -> onGuestSignIn()
            }
        }

    private fun signInSuccessComponent(context: ComponentContext): SignInSuccessComponent =
        DefaultSignInSuccessComponent(context) { event ->
            when (event) {
                is SignInSuccessComponentEvent.System.Close -> onNext()
                is SignInSuccessComponentEvent.System.OK -> onNext()
            }
        }

    // Show is ignored, while both Close and OK dismiss through onClose.
    private fun signedOutComponent(context: ComponentContext): SignedOutComponent =
        DefaultSignedOutComponent(context) { event ->
            when (event) {
                is SignedOutComponentEvent.System.Show -> Unit
                is SignedOutComponentEvent.System.Close -> onClose()
                is SignedOutComponentEvent.System.OK -> onClose()
            }
        }
}
