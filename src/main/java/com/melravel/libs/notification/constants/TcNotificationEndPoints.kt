/*
 * Relative API paths for notification calls; most share the notification base path, but the badge
 * reset sits under the user display-flag path.
 */
package com.melravel.libs.notification.constants

import com.melravel.libs.core.constants.TcEndPoints

object TcNotificationEndPoints: TcEndPoints {
    private const val BASE_PATH = "app-api/notification"

    const val SEND_DEVICE_INFO = "$BASE_PATH/permits/update"
    const val UPDATE_DEVICE_INFO = "$BASE_PATH/device_info/update"
    const val RESET_BADGE_COUNT = "app-api/user/display-flag/update"

    const val LIST = "$BASE_PATH/user_documents/list"
    const val DETAIL = "$BASE_PATH/user_documents/detail"

    // 未読のメッセージ数を取得
    const val UNVIEWED_COUNT = "$BASE_PATH/unread"
}
