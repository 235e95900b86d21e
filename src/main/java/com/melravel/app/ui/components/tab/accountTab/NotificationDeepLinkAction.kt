/*
 * Opens a notification from deep-link parameters by pushing the notification list when it cannot
 * be skipped, then the detail screen on top of it.
 */
package com.melravel.app.ui.components.tab.accountTab

import com.melravel.app.ui.components.tab.isNotificationListSkippable
import com.melravel.app.util.deeplink.NotificationDeepLinkParams

internal suspend fun DefaultAccountTabComponent.handleNotificationDeepLink(
    params: NotificationDeepLinkParams
) {
    // The same five fields decide whether the list can be skipped and are passed on to the detail
    // screen.
    if (!isNotificationListSkippable(
            code = params.code,
            contentCode = params.contentCode,
            categoryCode = params.categoryCode,
            link = params.link,
            hasBody = params.hasBody
        )
    ) {
        // Pushed before the detail, so the list sits beneath it in the stack.
        push(AccountTabConfig.Stack.Notifications(0))
    }

    push(
        AccountTabConfig.Stack.NotificationDetail(
            code = params.code,
            contentCode = params.contentCode,
            categoryCode = params.categoryCode,
            link = params.link,
            hasBody = params.hasBody
        )
    )
}
