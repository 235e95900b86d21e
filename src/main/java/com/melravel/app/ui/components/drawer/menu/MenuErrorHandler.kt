/*
 * Passes a MenuEvent.Error's exception to the component's onErrorClicked and ignores all other
 * event types.
 */
package com.melravel.app.ui.components.drawer.menu

import com.melravel.app.stateMachine._archive.menu.MenuEvent
import com.melravel.libs.ui.stateManagement.TcEvent

internal fun handleError(event: TcEvent, component: MenuComponent.Base) {
    if (event is MenuEvent.Error) {
        component.onErrorClicked(event.exception)
    }
}
