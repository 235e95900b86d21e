/*
 * Calls the component's onErrorClicked with the exception of a search-on-map error event and
 * ignores any other event.
 */
package com.melravel.app.ui.components.screen.searchShopsOnMap

import com.melravel.app.stateMachine.feature.search.searchShopsOnMap.SearchShopsOnMapEvent
import com.melravel.libs.ui.stateManagement.TcEvent

class ErrorEventHandler(
    private val component: SearchShopsOnMapComponent.Base
) {

    suspend fun onErrorEvent(event: TcEvent) {
        // Any other event falls into the empty branch.
        when(event) {
            is SearchShopsOnMapEvent.Error -> component.onErrorClicked(event.exception)
            else -> {}
        }
    }
}
