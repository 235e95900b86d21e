/*
 * Events the location-permission explanation modal sends to its parent, all grouped under System:
 * shown, a tapped link with its type, and next.
 */
package com.melravel.app.ui.components.modal.locationPermissionExplanation

import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

internal sealed interface LocationPermissionExplanationComponentEvent : TcComponentEvent {
    sealed interface System : LocationPermissionExplanationComponentEvent {
        data object Shown : System
        data class Link(internal val type: TcLinkType) : System
        data object Next : System
    }
}
