/*
 * Renders the for-you page through the shared notification page content and selects
 * forYouNotifications as the list to show.
 */
package com.melravel.app.ui.components.page.notificationForYouPage

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.melravel.app.ui.common.notification.MsNotificationPageContent

@Composable
fun NotificationForYouPageContent(
    component: NotificationForYouPageComponent.Base,
    listState: LazyListState,
) {
    MsNotificationPageContent(
        component = component,
        listState = listState,
        notificationsSelector = { it.forYouNotifications },
    )
}
