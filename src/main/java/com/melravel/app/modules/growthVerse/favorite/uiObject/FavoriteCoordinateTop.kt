/*
 * Holds a serializable list of favorite coordinates plus a total count, with each entry carrying
 * display fields and a changeable favorite state.
 */
package com.melravel.app.modules.growthVerse.favorite.uiObject

import com.melravel.libs.core.uiObject.TcFavoriteState
import kotlinx.serialization.Serializable

@Serializable
data class FavoriteCoordinateTop(
    val coordinates: List<FavoriteCoordinate>,
    val totalCount: Int // 전체 개수
){
    /**
     * favoriteState is a var, so an entry's favorite state can be updated in place without copying
     * the entry.
     */
    @Serializable
    data class FavoriteCoordinate(
        val coordinateCode: String,
        val coordinateHeight: Int,
        val coordinateImageUrl: String,
        val staffNickname: String,
        val brandName: String,
        val shopName: String,
        var favoriteState: TcFavoriteState<String>,
    ){

    }

    companion object {
        /**
         * Builds an instance with no coordinates and totalCount 0.
         */
        fun empty(): FavoriteCoordinateTop {
            return FavoriteCoordinateTop(emptyList(), 0)
        }
    }
}
