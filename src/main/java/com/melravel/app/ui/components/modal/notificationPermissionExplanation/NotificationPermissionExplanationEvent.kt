/*
 * Defines the modal's events as stateless singletons under the sealed System group, so a when over
 * them can be exhaustive.
 */
package com.melravel.app.ui.components.modal.notificationPermissionExplanation

import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface NotificationPermissionExplanationEvent : TcComponentEvent {

    sealed interface System : NotificationPermissionExplanationEvent {
        data object Shown : System
        data object Next : System
    }
}
