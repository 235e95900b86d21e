/*
 * Models a failed location lookup as an AppException whose type is always SETTING_LOCATION and
 * which carries no cause.
 */
package com.melravel.libs.core.exception

import com.melravel.libs.core.constants.TcErrorActionType

/**
 * 位置情報取得失敗エラー
 */
data class TcLocationPermissionException(
    override val title: String,
    override val message: String?,
) : AppException(title, type = TcErrorActionType.SETTING_LOCATION,
    message = message
) {
    companion object {
        /**
         * Public prebuilt instance with a fixed title and message.
         */
        val default = TcLocationPermissionException(
            title = "位置情報取得失敗",
            message = "位置情報を取得できませんでした\n位置情報をオンにしてください"
        )
    }

}
