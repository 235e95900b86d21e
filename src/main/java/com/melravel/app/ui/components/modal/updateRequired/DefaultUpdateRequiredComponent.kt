/*
 * Backs the update-required modal: keeps the store link passed in and forwards each OK press to
 * the supplied callback.
 */
package com.melravel.app.ui.components.modal.updateRequired

import com.arkivanov.decompose.ComponentContext

internal class DefaultUpdateRequiredComponent(
    context: ComponentContext,
    override val storeUrl: String,
    private val onEmit: (event: UpdateRequiredComponentEvent) -> Unit
) : UpdateRequiredComponent, ComponentContext by context {
    override fun onOKClicked() {
        onEmit(UpdateRequiredComponentEvent.System.OK)
    }
}
