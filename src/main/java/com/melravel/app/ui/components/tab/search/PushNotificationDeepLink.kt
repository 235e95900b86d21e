package com.melravel.app.ui.components.tab.search

import com.melravel.app.ui.components.tab.isNotificationListSkippable
import com.melravel.app.util.deeplink.NotificationDeepLinkParams

/**
 * 푸시 알림 딥링크 — 알림 목록을 push 한 뒤 알림 상세를 위에 push.
 *
 * [com.melravel.app.ui.components.tab.isNotificationListSkippable] 이 **false** 일 때만 알림 목록을
 * 한 번 push. `true` 면 목록을 건너뛰고 detail 만 push.
 */
internal suspend fun DefaultSearchTabComponent.pushNotificationDeepLink(p: NotificationDeepLinkParams) {
    // The list goes underneath only when it cannot be skipped, so back from detail returns to it.
    if (!isNotificationListSkippable(
            p.code,
            p.contentCode,
            p.categoryCode,
            p.link,
            p.hasBody
        )
    ) {
        push(
            SearchTabConfig.Stack.Notifications(0) // 알림 목록 base
        )
    }
    // Detail is always pushed last, so it ends up on top.
    push(
        SearchTabConfig.Stack.NotificationDetail(
            p.code,
            p.contentCode,
            p.categoryCode,
            p.link,
            p.hasBody,
            null
        )
    )
}
