package com.melravel.app.stateMachine.notification.notifications

import com.melravel.libs.notification.constants.TcNotificationCategory
import com.melravel.libs.notification.uiObject.TcNotification

// Returns (other notifications, file import notifications).
internal fun splitNotifications(notifications: List<TcNotification.Base>): Pair<List<TcNotification.Base>, List<TcNotification.Base>> {
    val fileImportCategories = setOf(
        TcNotificationCategory.FILE_IMPORT,
        TcNotificationCategory.FILE_IMPORT_FAVORITE,
        TcNotificationCategory.FILE_IMPORT_MESSAGE
    )
    // Each filter keeps input order, and every notification lands in exactly one list; empty input
    // gives two empty lists.
    val fileImports = notifications.filter { it.type.category in fileImportCategories }
    val others = notifications.filter { it.type.category !in fileImportCategories }
    return Pair(others, fileImports)
}
