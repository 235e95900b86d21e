/*
 * Splits the for-you page contract into a State side, made up of the notification page callbacks
 * plus onUpdateClicked, and a Modal side, a guard modal over NotificationsChild.Modal with error
 * and success callbacks. Both sides are also NotificationForYouPageComponent. Base joins State to
 * a guard component over NotificationsConfig and passes an empty lambda as its constructor
 * argument.
 */
package com.melravel.app.ui.components.page.notificationForYouPage

import com.melravel.app.ui.common.notification.MsNotificationPageComponent
import com.melravel.app.ui.components.screen.notifications.NotificationsChild
import com.melravel.app.ui.components.screen.notifications.NotificationsConfig
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent

interface NotificationForYouPageComponent {

    interface State : MsNotificationPageComponent, NotificationForYouPageComponent {

        fun onUpdateClicked()
    }

    interface Modal :
        TcGuardModalComponent<NotificationsChild.Modal>,
        NotificationForYouPageComponent {

        fun onErrorClicked(
            exception: AppException,
        )

        fun onSuccessClicked(
            title: String,
        )
    }

    abstract class Base : TcGuardComponent<NotificationsConfig>(
        {},
    ),
        State
}
