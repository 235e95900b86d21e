/*
 * Turns the coordinate filter sheet's modal configs into modal children. typedFactory maps each
 * config to a child. The Error config becomes an error component, whose close and sign-out events
 * go to the two callbacks given when this object is built.
 */
package com.melravel.app.ui.components.sheet.coordinateFilterSheet

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

internal class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onClose: () -> Unit
): TcGuardModalSubComponent<CoordinateFilterSheetConfig.Modal, CoordinateFilterSheetChild.Modal> {

    /**
     * Only calls the interface's own implementation and adds no behaviour.
     */
    override fun factory(config: TcGuardConfig, context: ComponentContext): CoordinateFilterSheetChild.Modal =
        super.factory(config, context)

    override fun typedFactory(
        config: CoordinateFilterSheetConfig.Modal,
        context: ComponentContext
    ): CoordinateFilterSheetChild.Modal  =
        when(config){
            is CoordinateFilterSheetConfig.Modal.Error -> {
                // This when is used as a value and has no else branch. A new Modal subtype
                // therefore won't compile until it gets a branch here.
                CoordinateFilterSheetChild.Modal.Error(errorComponent(context, config))
            }
        }

    /**
     * Passes the config's title, message and type on as they are. The trailing lambda turns each
     * error event into the matching callback.
     */
    private fun errorComponent(
        context: ComponentContext,
        config: CoordinateFilterSheetConfig.Modal.Error
    ): ErrorComponent =
        DefaultErrorComponent(
            context,
            config.title,
            config.message,
            config.type
        ) { event ->
            when(event){
                is ErrorComponentEvent.System.Close -> {
                    onClose()
                }

                is ErrorComponentEvent.System.SignOut -> {
                    onSignOut()
                }
            }
        }


}
