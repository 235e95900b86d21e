/*
 * Wraps a CoordinateDetailComponent.Base as a no-argument function that calls
 * onCoordinateFavoriteClicked on every invoke.
 */
package com.melravel.app.ui.components.screen.coordinateDetail

internal class CoordinateFavoriteClickedReference(
    private val receiver: CoordinateDetailComponent.Base
) : () -> Unit {
    override fun invoke() {
        receiver.onCoordinateFavoriteClicked()
    }
}
