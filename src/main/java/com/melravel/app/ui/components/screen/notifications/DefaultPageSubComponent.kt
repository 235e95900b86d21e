/*
 * Turns each page configuration into its child by building a message page or a for-you page
 * component. Both kinds receive the same state flow, event flow, sendAction and onEmit, so they
 * are views over the one state machine owned by the parent screen.
 */
package com.melravel.app.ui.components.screen.notifications

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.stateMachine.notification.notifications.NotificationsAction
import com.melravel.app.stateMachine.notification.notifications.NotificationsEvent
import com.melravel.app.stateMachine.notification.notifications.NotificationsState
import com.melravel.app.ui.components.page.notificationForYouPage.DefaultNotificationForYouPageComponent
import com.melravel.app.ui.components.page.notificationMessagePage.DefaultNotificationMessagePageComponent
import com.melravel.libs.ui.navigation.page.TcPageSubComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class DefaultPageSubComponent(
    private val onSignOut: () -> Unit,
    private val state: StateFlow<NotificationsState>,
    private val event: Flow<NotificationsEvent>,
    private val sendAction: (NotificationsAction) -> Unit,
    private val onEmit: (NotificationsComponentEvent) -> Unit
) : TcPageSubComponent<NotificationsConfig.Page, NotificationsChild.Page> {

    /**
     * Called for each page configuration with that page's own ComponentContext. Because the when
     * is used as a value, it must cover every Page subtype, so a new page type needs a branch here
     * before this compiles.
     */
    override fun factory(
        config: NotificationsConfig.Page,
        context: ComponentContext
    ): NotificationsChild.Page {
        return when (config) {
            is NotificationsConfig.Page.Message -> {
                // The message page is wired identically to the for-you page and differs only in
                // which component class is built.
                NotificationsChild.Page.Message(
                    component = DefaultNotificationMessagePageComponent(
                        context = context,
                        state = state,
                        event = event,
                        sendAction = sendAction,
                        onEmit = onEmit
                    )
                )
            }

            is NotificationsConfig.Page.ForYou -> {
                NotificationsChild.Page.ForYou(
                    component = DefaultNotificationForYouPageComponent(
                        context = context,
                        state = state,
                        event = event,
                        sendAction = sendAction,
                        onEmit = onEmit
                    )
                )
            }
        }
    }

}
