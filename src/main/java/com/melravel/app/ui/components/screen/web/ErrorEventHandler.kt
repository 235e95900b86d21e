/*
 * Filters state-machine events so that only web errors reach the component's error handler.
 */
package com.melravel.app.ui.components.screen.web

import com.melravel.app.stateMachine.web.WebEvent
import com.melravel.libs.ui.stateManagement.TcEvent

class ErrorEventHandler(private val component: WebComponent.Base) : suspend (TcEvent) -> Unit {
    override suspend operator fun invoke(event: TcEvent) {
        // Events of any other type are silently ignored.
        if (event is WebEvent.Error) {
            component.onErrorClicked(event.exception)
        }
    }
}
