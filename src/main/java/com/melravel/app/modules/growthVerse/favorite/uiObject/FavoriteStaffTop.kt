/*
 * Models a serializable page of favorite staff: a list of entries and a separate total count, with
 * empty() returning no entries and zero.
 */
package com.melravel.app.modules.growthVerse.favorite.uiObject

import com.melravel.libs.core.uiObject.TcFavoriteState
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

@Serializable
data class FavoriteStaffTop(
    val staffs: List<FavoriteStaff>,
    val totalCount: Int
) {
    /**
     * favoriteState is mutable and marked polymorphic, so serializing an entry needs its concrete
     * TcFavoriteState subtype registered with the serializer.
     */
    @Serializable
    data class FavoriteStaff(
        val staffCode: String,
        val staffNickname: String,
        val staffHeight: Int,
        val staffImageUrl: String,
        val brandName: String,
        val shopName: String,
        val isCoordinatePublish: Boolean,
        var favoriteState: @Polymorphic TcFavoriteState<String>
    )

    companion object {
        fun empty(): FavoriteStaffTop = FavoriteStaffTop(
            staffs = emptyList(),
            totalCount = 0
        )
    }
}
