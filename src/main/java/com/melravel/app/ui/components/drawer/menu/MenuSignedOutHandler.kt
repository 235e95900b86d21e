/*
 * Forwards a MenuEvent.SignedOut to the component's onSignedOut and ignores any other event type.
 */
package com.melravel.app.ui.components.drawer.menu

import com.melravel.app.stateMachine._archive.menu.MenuEvent
import com.melravel.libs.ui.stateManagement.TcEvent

internal fun handleSignedOut(event: TcEvent, component: MenuComponent.Base) {
    if (event is MenuEvent.SignedOut) {
        component.onSignedOut()
    }
}
