/*
 * Shows the message notifications page by handing the component and list state to the shared
 * notification page content.
 */
package com.melravel.app.ui.components.page.notificationMessagePage

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.melravel.app.ui.common.notification.MsNotificationPageContent

/**
 * Notification Component UiState Content
 * */
@Composable
internal fun NotificationMessagePageContent(
    component: NotificationMessagePageComponent.Base,
    listState: LazyListState
) {
    // The selector picks messageNotifications from the state, so this shared layout lists only
    // message notifications.
    MsNotificationPageContent(
        component = component,
        listState = listState,
        notificationsSelector = { it.messageNotifications }
    )
}
