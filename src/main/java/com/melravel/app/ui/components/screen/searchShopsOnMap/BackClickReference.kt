/*
 * Exposes the component's back-click handler as a plain no-argument callback.
 */
package com.melravel.app.ui.components.screen.searchShopsOnMap


// Bound reference to SearchShopsOnMapComponent.Base::onBackClicked
internal class BackClickReference(
    private val receiver: Any,
) : () -> Unit {
    /**
     * The cast happens on each call, not at construction.
     */
    override fun invoke() {
        (receiver as SearchShopsOnMapComponent.Base).onBackClicked()
    }
}
