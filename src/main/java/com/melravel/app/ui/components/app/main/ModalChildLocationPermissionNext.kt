/*
 * Forwards the modal's next action on the location permission explanation to the main component.
 */
package com.melravel.app.ui.components.app.main

internal class ModalChildLocationPermissionNext(
    private val component: DefaultMainComponent,
) : () -> Unit {
    override fun invoke() {
        component.handleLocationPermissionExplanationNext()
    }
}
