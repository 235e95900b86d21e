/*
 * Wraps the notification screen's child components in sealed types, so a when over Modal or Page
 * can be exhaustive. The single modal variant carries the error component, and the two page
 * variants carry the message and for-you page bases.
 */
package com.melravel.app.ui.components.screen.notifications

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.page.notificationForYouPage.NotificationForYouPageComponent
import com.melravel.app.ui.components.page.notificationMessagePage.NotificationMessagePageComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild
import com.melravel.libs.ui.navigation.page.TcPageChild

sealed interface NotificationsChild : TcChild {

    sealed interface Modal : NotificationsChild, TcModalChild {

        data class Error(
            override val component: ErrorComponent
        ) : Modal
    }

    /**
     * Each page variant overrides component from TcPageChild. As a data class, a variant compares
     * equal to another when their components are equal.
     */
    sealed interface Page : NotificationsChild, TcPageChild {

        data class ForYou(
            override val component: NotificationForYouPageComponent.Base
        ) : Page

        data class Message(
            override val component: NotificationMessagePageComponent.Base
        ) : Page
    }
}
