/*
 * Holds an Instagram id along with its follower count.
 */
package com.melravel.app.modules.benent.staff.uiObject

data class Instagram(
    internal val instagramId: String,
    internal val followerCount: Int,
) {

    /**
     * An empty id gives an empty link rather than the bare site URL.
     */
    internal val link get() = if (instagramId.isEmpty()) {
        ""
    } else "https://www.instagram.com/$instagramId"

}
