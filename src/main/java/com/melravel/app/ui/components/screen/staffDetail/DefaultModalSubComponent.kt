/*
 * Builds the modal children for the staff detail screen's modal slot. The only modal config,
 * StaffDetailConfig.Modal.Error, becomes an error dialog. Each event the dialog emits is mapped
 * onto one of the three callbacks given by the owning component.
 */
package com.melravel.app.ui.components.screen.staffDetail

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

internal class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onBack: (zoomAnimationRequired: Boolean) -> Unit,
    private val onClose: () -> Unit,
) : TcGuardModalSubComponent<StaffDetailConfig.Modal, StaffDetailChild.Modal> {

    /**
     * The body only delegates to the default factory of TcGuardModalSubComponent. The override
     * narrows the return type to StaffDetailChild.Modal, so that modalChild::factory fits
     * childSlot's typed childFactory.
     */
    override fun factory(config: TcGuardConfig, context: ComponentContext): StaffDetailChild.Modal =
        super.factory(config, context)

    /**
     * The when has no else branch, so adding another Modal config subtype makes this branch list
     * fail to compile until that subtype is handled.
     */
    override fun typedFactory(
        config: StaffDetailConfig.Modal,
        context: ComponentContext,
    ): StaffDetailChild.Modal = when (config) {
        is StaffDetailConfig.Modal.Error -> StaffDetailChild.Modal.Error(errorComponent(context, config))
    }

    /**
     * Close dismisses the slot through onClose. Back passes true into the Boolean parameter,
     * whereas the screen's own back button passes false.
     */
    private fun errorComponent(
        context: ComponentContext,
        config: StaffDetailConfig.Modal.Error,
    ): ErrorComponent = DefaultErrorComponent(
        context = context,
        title = config.title,
        message = config.message,
        type = config.type,
        onEmit = {
            when (it) {
                is ErrorComponentEvent.System.Close -> onClose()
                is ErrorComponentEvent.System.SignOut -> onSignOut()
                is ErrorComponentEvent.System.Back -> onBack(true)
            }
        },
    )
}
