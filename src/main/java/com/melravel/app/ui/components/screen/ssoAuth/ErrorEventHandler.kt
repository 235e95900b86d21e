/*
 * Passes the exception from an Error event to the component's onErrorClicked; any other event is
 * ignored.
 */
package com.melravel.app.ui.components.screen.ssoAuth

import com.melravel.app.stateMachine.ssoAuth.SsoAuthEvent
import com.melravel.libs.ui.stateManagement.TcEvent

internal fun handleErrorEvent(
    event: TcEvent,
    component: SsoAuthComponent.Base
) {
    if (event is SsoAuthEvent.Error) {
        component.onErrorClicked(event.exception)
    }
}
