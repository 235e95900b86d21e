package com.melravel.app.modules.benent.staff.responseItem

import com.melravel.app.modules.benent.staff.uiObject.X
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 職員　その他の要素のTwitterのレスポンスオブジェクト
 *
 * @property xId Twitter ID
 * @property followerCount フォロワー数
 * @constructor MsTwitterItemの生成
 */
@Serializable
data class MsTwitterItem(
    @SerialName("twitter_id")
    internal val xId: String?,
    @SerialName("follower")
    internal val followerCount: Int?
) {
    /**
     * 職員 その他の要素のTwitterを取得する
     *
     * @receiver 職員 その他の要素のTwitterのレスポンスオブジェクト
     * @return 職員 その他の要素のTwitter
     */
    internal fun toDomain() =
        X(
            xId = xId.orEmpty(),
            followerCount = followerCount ?: 0
        )
}
