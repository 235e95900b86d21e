/*
 * Builds modal children from modal configs for the root navigation. Each config type yields a
 * matching child that wraps a component. That component's emitted events are turned into calls to
 * the two constructor callbacks, which the same instance shares across every modal it creates.
 */
package com.melravel.app.ui.components.app.root

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.signInSuccess.DefaultSignInSuccessComponent
import com.melravel.app.ui.components.modal.signInSuccess.SignInSuccessComponent
import com.melravel.app.ui.components.modal.signInSuccess.SignInSuccessComponentEvent
import com.melravel.app.ui.components.modal.updateOptional.DefaultUpdateOptionalComponent
import com.melravel.app.ui.components.modal.updateOptional.UpdateOptionalComponent
import com.melravel.app.ui.components.modal.updateRequired.DefaultUpdateRequiredComponent
import com.melravel.app.ui.components.modal.updateRequired.UpdateRequiredComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

internal class DefaultModalSubComponent(
    private val onConfirmUpdate: () -> Unit,
    private val onClose: () -> Unit
) : TcGuardModalSubComponent<RootConfig.Modal, RootChild.Modal> {

    /**
     * Called with a modal config and a fresh context. Values such as storeUrl are read from the
     * config at creation time and handed to the component, so a different URL needs a new config.
     */
    override fun typedFactory(config: RootConfig.Modal, context: ComponentContext): RootChild.Modal =
        when (config) {
            is RootConfig.Modal.SignInSuccess -> {
                RootChild.Modal.SignInSuccess(
                    component = signInSuccessComponent(context = context)
                )
            }

            is RootConfig.Modal.Update.Optional -> {
                RootChild.Modal.Update.Optional(
                    component = updateOptionalComponent(
                        context = context,
                        config = config
                    )
                )
            }

            is RootConfig.Modal.Update.Required -> {
                RootChild.Modal.Update.Required(
                    component = updateRequiredComponent(
                        context = context,
                        config = config
                    )
                )
            }
        }

    /**
     * Any event from the optional-update component ignores its payload and fires both callbacks,
     * always onConfirmUpdate first and then onClose.
     */
    private fun updateOptionalComponent(
        context: ComponentContext,
        config: RootConfig.Modal.Update.Optional
    ): UpdateOptionalComponent = DefaultUpdateOptionalComponent(
        context = context,
        storeUrl = config.storeUrl,
        onEmit = {
            onConfirmUpdate()
            onClose()
        }
    )

    /**
     * Gets the same context and config-derived storeUrl as the optional variant.
     */
    private fun updateRequiredComponent(
        context: ComponentContext,
        config: RootConfig.Modal.Update.Required
    ): UpdateRequiredComponent = DefaultUpdateRequiredComponent(
        context = context,
        storeUrl = config.storeUrl,
        onEmit = {
        }
    )

    /**
     * Close and OK lead to the same outcome. Either one calls onClose, so the sign-in success
     * modal is dismissed identically whichever event arrives.
     */
    private fun signInSuccessComponent(
        context: ComponentContext
    ): SignInSuccessComponent = DefaultSignInSuccessComponent(
        context = context,
        onEmit = { event ->
            when (event) {
                is SignInSuccessComponentEvent.System.Close -> onClose()
                is SignInSuccessComponentEvent.System.OK -> onClose()
            }
        }
    )
}
