/*
 * Builds the municipality sheet's modal children from their configurations. typedFactory maps each
 * Modal config to its child. For an Error config it creates an error component from the config's
 * title, message and type, and forwards that component's Close and SignOut events to the two
 * callbacks given at construction.
 */
package com.melravel.app.ui.components.sheet.municipalitySheet

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

internal class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onClose: () -> Unit
) : TcGuardModalSubComponent<MunicipalitySheetConfig.Modal, MunicipalitySheetChild.Modal> {

    override fun typedFactory(
        config: MunicipalitySheetConfig.Modal,
        context: ComponentContext
    ): MunicipalitySheetChild.Modal {
        // The when must cover every subtype of the sealed Modal config, so a new config subtype
        // fails to compile until it gets a branch here.
        return when (config) {
            is MunicipalitySheetConfig.Modal.Error -> MunicipalitySheetChild.Modal.Error(errorComponent(context, config))
        }
    }

    private fun errorComponent(
        context: ComponentContext,
        config: MunicipalitySheetConfig.Modal.Error
    ): ErrorComponent {
        return DefaultErrorComponent(context = context, title = config.title, message = config.message, type = config.type) { event ->
            when (event) {
                is ErrorComponentEvent.System.Close -> {
                    onClose()
                }
                is ErrorComponentEvent.System.SignOut -> {
                    onSignOut()
                }
            }
        }
    }
}
