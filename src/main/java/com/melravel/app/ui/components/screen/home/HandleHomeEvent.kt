/*
 * Dispatches one-off state-machine events to the home component.
 */
package com.melravel.app.ui.components.screen.home

import com.melravel.app.stateMachine.feature.home.HomeEvent
import com.melravel.libs.ui.stateManagement.TcEvent

internal suspend fun TcEvent.handleHomeEvent(component: HomeComponent.Base) {
    // Only HomeEvent.Error is handled, passing its exception on; any other event does nothing.
    when (this) {
        is HomeEvent.Error -> {
            component.onErrorClicked(this.exception)
        }
    }
}
