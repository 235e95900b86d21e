/*
 * Turns the message page's UI callbacks into NotificationsAction values passed to sendAction, and
 * passes the caller's state and event flows through unchanged. Each callback sends exactly one
 * action, apart from a detail click, which sends a Read action and then emits a navigation event
 * through onEmit. Lifecycle and the coroutine scope come from the delegated ComponentContext.
 */
package com.melravel.app.ui.components.page.notificationMessagePage

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.stateMachine.notification.notifications.NotificationsAction
import com.melravel.app.stateMachine.notification.notifications.NotificationsEvent
import com.melravel.app.stateMachine.notification.notifications.NotificationsState
import com.melravel.app.ui.components.screen.notifications.NotificationsComponentEvent
import com.melravel.libs.notification.uiObject.TcNotification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class DefaultNotificationMessagePageComponent(
    context: ComponentContext,
    override val state: StateFlow<NotificationsState>,
    override val event: Flow<NotificationsEvent>,
    private val sendAction: (NotificationsAction) -> Unit,
    private val onEmit: (NotificationsComponentEvent) -> Unit,
) : NotificationMessagePageComponent.Base(), ComponentContext by context {

    /**
     * The scope is bound to this component's lifecycle and is cancelled when that lifecycle is
     * destroyed; SupervisorJob keeps one failed launch from cancelling the others.
     */
    private val scope: CoroutineScope = coroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Rechecks the permission status on every resume, since it may have changed while the page was
     * in the background.
     */
    override fun onResumed() {
        sendAction(NotificationsAction.RefreshPermissionStatus)
    }

    override fun onUpdateClicked() {
        sendAction(NotificationsAction.Update)
    }

    /**
     * Sends Load rather than Refresh, so the state machine decides which page comes next.
     */
    override fun onLoadMore() {
        sendAction(NotificationsAction.Load)
    }

    /**
     * Only the notification's code goes into the action; the rest of the item is not passed on.
     */
    override fun onShowClicked(notification: TcNotification) {
        sendAction(NotificationsAction.Shown(notification.code))
    }

    override fun onRefreshClicked() {
        sendAction(NotificationsAction.Refresh)
    }

    override fun onRetryClicked() {
        sendAction(NotificationsAction.Retry)
    }

    override fun onDetailClicked(notification: TcNotification.Base) {
        // The item is marked read here; the server learns of it from the screen that opens (its
        // detail request or its config's tracking guard).
        sendAction(NotificationsAction.Read(notification.code))

        // Read is sent synchronously before this launch, so the detail event is emitted after the
        // read action, on the IO dispatcher.
        scope.launch {
            onEmit(
                NotificationsComponentEvent.Feature.Detail(
                    code = notification.code,
                    type = notification.type,
                    backgroundImageUrl = notification.imageUrl,
                )
            )
        }
    }
}
