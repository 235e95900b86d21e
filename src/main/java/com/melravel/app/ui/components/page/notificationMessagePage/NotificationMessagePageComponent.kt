/*
 * Declares the message page contracts. Base joins guard navigation with the page State, State adds
 * the update callback to the shared notification page, and Modal covers guard modals with error
 * and success callbacks.
 */
package com.melravel.app.ui.components.page.notificationMessagePage

import androidx.compose.runtime.Composable
import com.melravel.app.ui.common.notification.MsNotificationPageComponent
import com.melravel.app.ui.components.screen.notifications.NotificationsChild
import com.melravel.app.ui.components.screen.notifications.NotificationsConfig
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent

interface NotificationMessagePageComponent {

    /**
     * Base passes an empty lambda to TcGuardComponent and gets its page behaviour from State.
     */
    abstract class Base : TcGuardComponent<NotificationsConfig>({}), State {

        @Composable
        override fun eventHandler() {
            // Names the State implementation explicitly with super<State>, so composition uses the
            // page's event handling.
            super<State>.eventHandler()
        }
    }

    /**
     * Notification Component UiState
     * */
    interface State : MsNotificationPageComponent, NotificationMessagePageComponent {

        /**
         * The default component maps this to NotificationsAction.Update.
         */
        fun onUpdateClicked()
    }

    /**
     * Notification Component Modal kind
     * */
    interface Modal
        : TcGuardModalComponent<NotificationsChild.Modal>,
        NotificationMessagePageComponent {

        // Gets the AppException that the modal shows.
        fun onErrorClicked(exception: AppException)

        fun onSuccessClicked(title: String)
    }
}
