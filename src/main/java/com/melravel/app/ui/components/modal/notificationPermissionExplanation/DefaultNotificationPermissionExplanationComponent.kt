/*
 * Turns the explanation modal's shown and next callbacks into System events handed to the
 * caller-supplied onEmit callback.
 */
package com.melravel.app.ui.components.modal.notificationPermissionExplanation

import com.arkivanov.decompose.ComponentContext

/**
 * ComponentContext members are delegated to the context passed in.
 */
class DefaultNotificationPermissionExplanationComponent(
    context: ComponentContext,
    private val onEmit: (NotificationPermissionExplanationEvent) -> Unit,
) : NotificationPermissionExplanationComponent, ComponentContext by context {

    override fun onShown() {
        onEmit(NotificationPermissionExplanationEvent.System.Shown)
    }

    override fun onNextClicked() {
        onEmit(NotificationPermissionExplanationEvent.System.Next)
    }
}
