/*
 * Builds the modal child for a slot by casting the guard config to its Modal variant. Any other
 * variant throws ClassCastException, and a Modal config is delegated to the sub-component's
 * factory.
 */
package com.melravel.app.ui.components.app.main

import com.arkivanov.decompose.ComponentContext
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

internal class ModalSlotFactory(
    private val component: DefaultModalSubComponent,
) : (TcGuardConfig, ComponentContext) -> MainChild.Modal {
    override fun invoke(
        config: TcGuardConfig,
        context: ComponentContext,
    ) = component.factory(config = config as TcGuardConfig.Modal, context = context)
}
