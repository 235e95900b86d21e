package com.melravel.app.modules.benent.staff.uiObject

/**
 * X 情報
 *
 * @property xId xアカウントID
 * @property followerCount xフォロワー数
 */
data class X(
    internal val xId: String,
    internal val followerCount: Int,
) {
    internal val link: String
        get() = if (xId.isEmpty()) "" else "https://x.com/$xId"
}
