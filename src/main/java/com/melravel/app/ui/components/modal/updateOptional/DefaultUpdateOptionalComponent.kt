/*
 * Forwards each update dialog button press to the onEmit callback as one system event, and keeps
 * no state of its own.
 */
package com.melravel.app.ui.components.modal.updateOptional

import com.arkivanov.decompose.ComponentContext

internal class DefaultUpdateOptionalComponent(
    context: ComponentContext,
    override val storeUrl: String,
    private val onEmit: (UpdateOptionalComponentEvent) -> Unit,
) : UpdateOptionalComponent, ComponentContext by context {
    override fun onCloseClicked() {
        onEmit(UpdateOptionalComponentEvent.System.Close)
    }

    /**
     * This only reports the press; the composable opens storeUrl just before calling it.
     */
    override fun onYesClicked() {
        onEmit(UpdateOptionalComponentEvent.System.Yes)
    }

    override fun onNoClicked() {
        onEmit(UpdateOptionalComponentEvent.System.No)
    }
}
