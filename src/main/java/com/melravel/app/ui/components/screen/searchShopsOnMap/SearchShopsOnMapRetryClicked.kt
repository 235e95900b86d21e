/*
 * Wraps the component's retry action as a plain () -> Unit callback.
 */
package com.melravel.app.ui.components.screen.searchShopsOnMap

internal class SearchShopsOnMapRetryClicked(private val base: SearchShopsOnMapComponent.Base): () -> Unit {
    override fun invoke() {
        base.onRetryClicked()
    }
}
