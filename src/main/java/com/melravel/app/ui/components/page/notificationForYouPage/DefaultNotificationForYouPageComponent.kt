/*
 * Turns page UI callbacks into NotificationsAction values passed to sendAction, and forwards the
 * opening of a detail as a NotificationsComponentEvent through onEmit. State and event come in
 * from outside and are only exposed here, never produced. Only onDetailClicked uses the coroutine
 * scope: it sends Read first, then emits the detail event from a coroutine on the IO dispatcher,
 * so that emission happens after the method has returned.
 */
package com.melravel.app.ui.components.page.notificationForYouPage

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.stateMachine.notification.notifications.NotificationsAction
import com.melravel.app.stateMachine.notification.notifications.NotificationsEvent
import com.melravel.app.stateMachine.notification.notifications.NotificationsState
import com.melravel.app.ui.components.screen.notifications.NotificationsComponentEvent
import com.melravel.libs.notification.uiObject.TcNotification
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DefaultNotificationForYouPageComponent(
    context: ComponentContext,
    override val state: StateFlow<NotificationsState>,
    override val event: Flow<NotificationsEvent>,
    private val sendAction: (NotificationsAction) -> Unit,
    private val onEmit: (NotificationsComponentEvent) -> Unit,
) : NotificationForYouPageComponent.Base(), ComponentContext by context {

    /**
     * Essenty ties this scope to the component's lifecycle, so a detail emission still pending is
     * cancelled when the component is destroyed. SupervisorJob keeps one failed launch from
     * cancelling the others.
     */
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Retry, Refresh and Update are each forwarded as a bare action; this component adds no checks
     * or state of its own.
     */
    override fun onRetryClicked() {
        sendAction(
            NotificationsAction.Retry,
        )
    }

    override fun onRefreshClicked() {
        sendAction(
            NotificationsAction.Refresh,
        )
    }

    override fun onUpdateClicked() {
        sendAction(
            NotificationsAction.Update,
        )
    }

    override fun onDetailClicked(notification: TcNotification.Base) {
        // Read is sent synchronously before the navigation work starts on the IO scope; the
        // server learns of it from the screen that opens (its detail request or its config's
        // tracking guard).
        sendAction(
            NotificationsAction.Read(notification.code),
        )
        scope.launch {
            // Runs on an IO thread, so onEmit must accept that.
            onEmit(
                NotificationsComponentEvent.Feature.Detail(
                    code = notification.code,
                    type = notification.type,
                    backgroundImageUrl = notification.imageUrl,
                ),
            )
        }
    }

    /**
     * Sends RefreshPermissionStatus each time the page resumes, so a permission changed while the
     * page was away is picked up on return.
     */
    override fun onResumed() {
        sendAction(
            NotificationsAction.RefreshPermissionStatus,
        )
    }

    /**
     * Nothing here guards against repeated calls: each call sends one Load.
     */
    override fun onLoadMore() {
        sendAction(
            NotificationsAction.Load,
        )
    }

    /**
     * Only the notification's code is sent, so Shown carries no type or image.
     */
    override fun onShowClicked(notification: TcNotification) {
        sendAction(
            NotificationsAction.Shown(notification.code),
        )
    }
}
