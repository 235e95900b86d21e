/*
 * Turns the area sheet's modal configs into child components, which here means only the error
 * modal. It also maps that modal's events onto the two callbacks it receives: close leads to
 * onClose, and sign-out leads to onSignOut.
 */
package com.melravel.app.ui.components.sheet.areaSheet

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

internal class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onClose: () -> Unit,
) : TcGuardModalSubComponent<AreaSheetConfig.Modal, AreaSheetChild.Modal> {

    /**
     * Each config branch wraps its component in the matching AreaSheetChild.Modal type, and there
     * is no else branch.
     */
    override fun typedFactory(
        config: AreaSheetConfig.Modal,
        context: ComponentContext,
    ): AreaSheetChild.Modal = when (config) {
        is AreaSheetConfig.Modal.Error -> AreaSheetChild.Modal.Error(
            errorComponent(context = context, config = config),
        )
    }

    /**
     * Title, message and type come from the config. Error events other than Close and SignOut are
     * ignored, so they reach neither callback.
     */
    private fun errorComponent(
        context: ComponentContext,
        config: AreaSheetConfig.Modal.Error,
    ): ErrorComponent = DefaultErrorComponent(
        context = context,
        title = config.title,
        message = config.message,
        type = config.type,
        onEmit = {
            when (it) {
                is ErrorComponentEvent.System.Close -> onClose()
                is ErrorComponentEvent.System.SignOut -> onSignOut()
                else -> Unit
            }
        }
    )
}
