/*
 * Deserializes an Instagram JSON entry and converts it to an Instagram object.
 */
package com.melravel.app.modules.benent.staff.responseItem

import com.melravel.app.modules.benent.staff.uiObject.Instagram
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MsInstagramItem(
    @SerialName("insta_id")
    internal val instagramId: String?,
    @SerialName("follower")
    internal val followerCount: Int?,
) {
    /**
     * A null id becomes an empty string and a null follower count becomes 0.
     */
    internal fun toDomain() = Instagram(
        instagramId = instagramId.orEmpty(),
        followerCount = followerCount ?: 0,
    )
}
