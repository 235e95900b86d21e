/*
 * Closed set of events the update dialog can emit, so receivers can match Close, Yes and No
 * exhaustively.
 */
package com.melravel.app.ui.components.modal.updateOptional

import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface UpdateOptionalComponentEvent : TcComponentEvent {
    sealed interface System : UpdateOptionalComponentEvent {
        data object Close : System
        data object Yes : System
        data object No : System
    }
}
