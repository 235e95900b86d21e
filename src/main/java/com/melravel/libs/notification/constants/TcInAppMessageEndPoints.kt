/*
 * Relative API paths for in-app messages, all built on one shared base path.
 */
package com.melravel.libs.notification.constants

import com.melravel.libs.core.constants.TcEndPoints

object TcInAppMessageEndPoints: TcEndPoints {
    private const val BASE_PATH = "app-api/in_app_document"

    const val LIST = "${BASE_PATH}/list"

    // アプリ起動中のプッシュ受信時の画面遷移ロジック
    const val LINK_PUSH = "${BASE_PATH}/link_push"
}
