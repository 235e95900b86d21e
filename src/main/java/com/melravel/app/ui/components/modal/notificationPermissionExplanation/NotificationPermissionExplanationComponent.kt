/*
 * Declares the two UI callbacks the notification permission explanation modal component must
 * handle.
 */
package com.melravel.app.ui.components.modal.notificationPermissionExplanation

import com.melravel.libs.ui.navigation.base.TcComponent

interface NotificationPermissionExplanationComponent : TcComponent {
    fun onShown()

    fun onNextClicked()
}
