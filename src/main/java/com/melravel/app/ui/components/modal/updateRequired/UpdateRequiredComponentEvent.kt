/*
 * Events the update-required modal emits; OK is a singleton object, so every press sends the same
 * value.
 */
package com.melravel.app.ui.components.modal.updateRequired

import com.melravel.libs.ui.navigation.base.TcComponentEvent

public sealed interface UpdateRequiredComponentEvent : TcComponentEvent {
    public sealed interface System : UpdateRequiredComponentEvent {
        public data object OK : System
    }
}
